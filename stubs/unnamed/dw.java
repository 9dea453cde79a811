package unnamed;

/**
 * Stand-in for an obfuscated class of an unidentified bundled library (not served): a node with
 * the counter that Decrementer lowers.
 */
public class dw {
    public int char_;
}
