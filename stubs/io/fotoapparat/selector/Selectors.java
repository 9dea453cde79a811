// Stand-in for Fotoapparat's selector helpers (io.fotoapparat.selector), which no registry serves.
package io.fotoapparat.selector;

public final class Selectors {
    private Selectors() {
    }

    /** Selects the value when the camera offers it. */
    public static <T> Selector<T> single(T value) {
        return available -> {
            for (T item : available) {
                if (item.equals(value)) {
                    return item;
                }
            }
            return null;
        };
    }

    /** The answer of the first selector that finds something. */
    @SafeVarargs
    public static <T> Selector<T> firstAvailable(Selector<T>... selectors) {
        return available -> {
            for (Selector<T> selector : selectors) {
                T result = selector.select(available);
                if (result != null) {
                    return result;
                }
            }
            return null;
        };
    }
}
