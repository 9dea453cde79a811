package unnamed;

/**
 * Stand-in for an obfuscated class of an unidentified bundled library (not served): the factory
 * registry handed to Decrementer.
 */
public class dr {
}
