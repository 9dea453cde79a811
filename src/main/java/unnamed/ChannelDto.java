/*
 * Gson shape of a chat channel: avatar, uuid and an integer type. ChannelType lists ONE_TO_ONE and
 * GROUP.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelDto {
    @SerializedName("avatar") @Expose public String avatar;

    @SerializedName("uuid") @Expose public String uuid;

    @SerializedName("type") @Expose public int type;

    public enum ChannelType {
        ONE_TO_ONE,
        GROUP
    }
}
