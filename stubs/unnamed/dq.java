package unnamed;

/**
 * Stand-in for an obfuscated class of an unidentified bundled library (not served): the base of
 * Decrementer, which visits a node through for_ and holds the registry it was built with.
 */
public class dq {
    protected final dr registry;

    public dq(dr registry) {
        this.registry = registry;
    }

    public void for_(dw node) {
    }
}
