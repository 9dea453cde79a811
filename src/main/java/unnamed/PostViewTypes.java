/*
 * Names three layout types as int constants and lets an implementer pick one per post status and
 * receive item changes.
 */
package unnamed;

public interface PostViewTypes {
    final class ViewType {
        public final static int ONE = 1;
        public final static int TWO = 2;
        public final static int THREE = 3;
        private static final int[] VALUES = new int[]{ONE, TWO, THREE};

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected ViewType() {
        }
    }

    int getLayoutType(Post.PostStatus item);

    void onItemChanged(long position, int type);
}
