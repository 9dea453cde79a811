package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload that holds a single "message" text field.
 */
public class MessagePayload {
    @SerializedName("message") @Expose public String message;
}
