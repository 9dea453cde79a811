/*
 * Walks the keys of an EventBundle's bundle without allowing changes to it. hasNext and next go to
 * the key-set iterator taken at construction, and remove always throws, so iterating can never
 * delete keys.
 */
package unnamed;

import java.util.Iterator;

final class KeyIterator implements Iterator {
    private Iterator<String> keyIterator;
    private final EventBundle owner;

    KeyIterator(EventBundle eventBundle) {
        this.owner = eventBundle;
        this.keyIterator = eventBundle.bundle.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.keyIterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
