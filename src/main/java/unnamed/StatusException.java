/*
 * Checked exception that carries a Status, with its message built from the status code and status
 * message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusException extends Exception {
    protected final Status status;

    public StatusException(Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    // Message is "<status code>: <status message>".
    private static String buildMessage(Status status) {
        int code = status.getStatusCode();
        // A null status message becomes empty, so code 8 with no message gives "8: ".
        String message = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        // The extra 13 covers an int code of up to 11 characters (for example -2147483648) plus
        // the two-character separator.
        StringBuilder builder = new StringBuilder(String.valueOf(message).length() + 13);
        builder.append(code);
        builder.append(": ");
        builder.append(message);
        return builder.toString();
    }
}
