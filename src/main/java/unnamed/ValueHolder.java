package unnamed;

/**
 * A Holder for values of type {@code L}
 */
public final class ValueHolder<L> {
    volatile L value;

    /**
     * Key for a value of type {@code L}.
     *
     * <p>
     * Two keys are equal when they refer to the very same value instance and
     * carry equal names.
     */
    public static final class Key<L> {
        private L value;
        private String name;

        @Override
        public final boolean equals(final Object other) {
            if (this == other)
                return true;
            if (!(other instanceof Key))
                return false;

            final Key<?> key = (Key<?>) other;
            // Identity comparison on the value: two keys over equal but distinct value objects are
            // not equal. A null name throws here.
            return this.value == key.value && this.name.equals(key.name);
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash of the value so it agrees with the reference comparison in
            // equals.
            return System.identityHashCode(this.value) * 31 + this.name.hashCode();
        }
    }
}
