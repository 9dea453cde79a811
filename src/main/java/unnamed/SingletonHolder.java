/*
 * An enum with one constant, INSTANCE, which the JVM creates once during class initialization.
 */
package unnamed;

public enum SingletonHolder {
    INSTANCE;
}
