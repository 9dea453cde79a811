/*
 * Three constants, compared by identity in LocalImageMessageItem.equals.
 */
package unnamed;

/**
 * Delivery state of one's own chat message: delivered to the channel, read by another member, or
 * a draft that could not be sent.
 */
public enum MessageStatus {
    DELIVERED,
    READ,
    FAILED
}
