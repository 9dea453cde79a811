package unnamed;

public final class ReceiptOffsets {
    public static final class ViewMode {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;

        private static final int[] MODES = new int[]{ ONE, TWO, THREE };

        public static int[] values() {
            return MODES.clone();
        }

        protected ViewMode() { }
    }

    // View modes start at 1, so viewMode - 1 is the mode's index within each id's block.
    public static long weightedOffset(long id, int viewMode) {
        return id * ViewMode.values().length + (viewMode - 1);
    }
}
