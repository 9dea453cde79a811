/*
 * Runs the inherited for_ handling on a node, then lowers its char_ field by one.
 */
package unnamed;

public final class Decrementer extends dq {

    public Decrementer(dr factoryRegistry) {
        super(factoryRegistry);
    }

    @Override
    public final void for_(dw node) {
        super.for_(node);
        node.char_--;
    }
}
