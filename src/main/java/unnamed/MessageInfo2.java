/*
 * Carries one long value under the JSON key "last_message".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageInfo2 {
    @Expose
    @SerializedName("last_message")
    public long lastMessage;
}
