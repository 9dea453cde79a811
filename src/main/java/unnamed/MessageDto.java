/*
 * Gson shape of a message with body, author and channel. The channel id is read from the JSON key
 * "chanel_sid".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageDto {
    @SerializedName("body") @Expose public String body;

    @SerializedName("user") @Expose public ShortUser user;

    @SerializedName("chanel_sid") @Expose public String channelSid;
}
