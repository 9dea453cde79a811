/*
 * Holds one mission outcome that Gson parses from JSON and Realm stores. The public getters and
 * setters never touch the fields directly; they go through the realmGet$/realmSet$ accessors. A
 * Realm proxy subclass that overrides those accessors can therefore send every read and write to
 * the stored object, while a plain instance just uses its own fields. getMissionStatusEnum turns
 * the raw status string into a Challenge.ViewFilter value.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MissionResult extends RealmObject implements MissionInfoRealmInterface {

    @SerializedName("mission_id")
    @Expose
    private long missionId;

    @SerializedName("mission_status")
    @Expose
    private String missionStatus;

    @SerializedName("mission_name")
    @Expose
    private String missionName;

    @SerializedName("is_post_win")
    @Expose
    private boolean isWin;

    /**
     * Runs for plain and proxy instances alike, but only a proxy gets its object context injected;
     * a plain instance stays detached from any Realm.
     */
    public MissionResult() {
        super();
        // Proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getMissionId() {
        return realmGet$missionId();
    }

    public void setMissionId(long missionId) {
        realmSet$missionId(missionId);
    }

    public String getMissionStatus() {
        return realmGet$missionStatus();
    }

    public void setMissionStatus(String missionStatus) {
        realmSet$missionStatus(missionStatus);
    }

    public String getMissionName() {
        return realmGet$missionName();
    }

    public void setMissionName(String missionName) {
        realmSet$missionName(missionName);
    }

    public boolean isWin() {
        return realmGet$isWin();
    }

    public void setWin(boolean win) {
        realmSet$isWin(win);
    }

    /**
     * Reads the status through the accessor rather than the field, so on a proxy the lookup uses
     * the stored value.
     */
    public Challenge.ViewFilter getMissionStatusEnum() {
        return Challenge.ViewFilter.getStatusByName(realmGet$missionStatus());
    }

    @Override
    public boolean realmGet$isWin() {
        return isWin;
    }

    @Override
    public long realmGet$missionId() {
        return missionId;
    }

    @Override
    public String realmGet$missionName() {
        return missionName;
    }

    @Override
    public String realmGet$missionStatus() {
        return missionStatus;
    }

    public void realmSet$isWin(boolean value) {
        isWin = value;
    }

    public void realmSet$missionId(long value) {
        missionId = value;
    }

    public void realmSet$missionName(String value) {
        missionName = value;
    }

    public void realmSet$missionStatus(String value) {
        missionStatus = value;
    }
}
