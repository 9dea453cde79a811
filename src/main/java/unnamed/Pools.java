package unnamed;

final class Pools {

    Pools() {
    }

    interface Pool<T> {
        /** @return a pooled instance, or null if the pool is empty. */
        T pop();

        /** @return whether the instance was successfully put into the pool */
        boolean offer(T instance);

        /** Offers the first count instances of the array to the pool, as far as there is room. */
        void offerAll(T[] instances, int count);
    }

    /**
     * Last-in, first-out pool holding at most 256 instances; offers beyond that are dropped.
     */
    static final class BoundedPool<T> implements Pool<T> {

        /**
         * The number of pooled instances in the pool. This must be an integer between 0 and pool.length.
         */
        private int poolSize;

        /** Holds pooled instances */
        private final Object[] pool = new Object[256];

        @SuppressWarnings("unchecked")
        @Override
        public final T pop() {
            if (poolSize > 0) {
                final int lastPooledIndex = poolSize - 1;
                @SuppressWarnings("unchecked")
                final T instance = (T) pool[lastPooledIndex];
                // Clears the slot so the pool does not keep a reference to the returned instance.
                pool[lastPooledIndex] = null;
                poolSize--;
                return instance;
            }
            return null;
        }

        @Override
        public final boolean offer(T element) {
            if (poolSize < pool.length) {
                pool[poolSize] = element;
                poolSize++;
                return true;
            }
            return false;
        }

        @Override
        public final void offerAll(T[] instances, int count) {
            // Count is capped at the array length to avoid reading past its end.
            if(count > instances.length) {
                count = instances.length;
            }
            for (int i = 0; i < count; i++) {
                T element = instances[i];
                // Once the pool is full the remaining instances are skipped without notice.
                if (poolSize < pool.length) {
                    pool[poolSize] = element;
                    poolSize++;
                }
            }
        }
    }
}
