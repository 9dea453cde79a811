/*
 * Holds the three strings Gson fills from a notification's JSON object; each stays null when its
 * key is absent, and nothing here sets them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "notification" object of a notification: its type key, title and text.
 */
public final class NotificationInfo {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("text")
    private String text;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
