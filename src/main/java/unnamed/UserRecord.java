/*
 * An abstract base for user records parsed from JSON. It holds the id, username, name, email,
 * avatar, role and points, plus the current and next Level objects and a UserStats counters
 * object. The primitive long fields read as 0 when their keys are missing, while the object fields
 * stay null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class UserRecord {
    @Expose
    @SerializedName("level_id")
    public long levelId;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    @SerializedName("level")
    public Level level;
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("next_level")
    public Level nextLevel;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("counters")
    public UserStats counters;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("points")
    public long points;
    @Expose
    @SerializedName("role")
    public String role;
}
