/*
 * GoogleClient subclass that stores a message string when it is constructed.
 */
package unnamed;

public class UnsupportedFeatureException extends GoogleClient {
    private final String message;

    public UnsupportedFeatureException(String message) {
        this.message = message;
    }
}
