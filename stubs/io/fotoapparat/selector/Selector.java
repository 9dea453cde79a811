// Stand-in for Fotoapparat's selector function type (io.fotoapparat.selector), which no registry
// serves.
package io.fotoapparat.selector;

/** Picks one of the values a camera offers, or null when none fits. */
public interface Selector<T> {
    T select(Iterable<T> available);
}
