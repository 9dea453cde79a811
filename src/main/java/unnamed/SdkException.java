/*
 * Unchecked exception whose only content is the given detail message.
 */
package unnamed;

public final class SdkException extends RuntimeException {
    public SdkException(String detailMessage) {
        super(detailMessage);
    }
}
