/*
 * Implementers supply compareTo, and timestamp is the value each row is ordered by.
 */
package unnamed;

/**
 * A chat list row ordered by its time: rows compare by timestamp(), the newer first.
 */
public interface Bindable<MI, VH> extends Comparable {
    long timestamp();
}
