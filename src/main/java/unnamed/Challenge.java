/*
 * Holds one challenge as a Realm-persisted object, with a factory that copies a ChallengeData
 * record into it and two nested enums that translate the stored view-status string. Every public
 * getter, setter and with-builder goes through a realmGet$ or realmSet$ method, which here reads
 * or writes the plain field; Realm's generated proxy subclass overrides these so that a managed
 * instance uses the database instead. newInstance builds an unmanaged object by chaining the
 * with-builders, while getCorrespondingViewStatus and getViewStatusEnum let callers match a list
 * filter against the stored viewStatus string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Challenge extends RealmObject implements MissionCore, MissionRealmInterface {

    /**
     * Realm primary key. Only this field and name carry Gson annotations; newInstance fills the
     * remaining fields from ChallengeData.
     */
    @PrimaryKey
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("id")
    private long id;
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("name")
    private String name;
    private String description;
    /**
     * Start and end dates are kept as text exactly as given, and nothing in this class parses or
     * compares them, unlike createdAt and updatedAt, which are longs.
     */
    private String startDate;
    private String endDate;
    private long points;
    private String status;
    /**
     * Raw view-status text. getViewStatusEnum turns it into a ViewStatus and gives null for any
     * string outside the four known ones.
     */
    private String viewStatus;
    private String imageUrl;
    private long createdAt;
    private long updatedAt;
    private long keepDate;
    /**
     * newInstance sets winId and win together, and only when the source has a win; otherwise winId
     * stays 0 and win stays null.
     */
    private long winId;
    private Contest win;

    public Challenge() {
        // Proxy subclasses get their context injected on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Creates an unmanaged Challenge by copying each scalar field from data through the chained
     * with-builders, all of which write to the same new instance. data must be non-null because
     * its fields are read directly. For example, data with id 5 and win null gives a Challenge
     * with id 5, winId 0 and win null, even when data.winId holds another value.
     */
    public static Challenge newInstance(ChallengeData data) {
        Challenge result = new Challenge()
                .withId(data.id)
                .withName(data.name)
                .withDescription(data.description)
                .withStartDate(data.startDate)
                .withEndDate(data.endDate)
                .withPoints(data.points)
                .withStatus(data.status)
                .withViewStatus(data.viewStatus)
                .withImageUrl(data.imageUrl)
                .withCreatedAt(data.createdAt)
                .withUpdatedAt(data.updatedAt)
                .withKeepDate(data.keepDate);
        // The win id is copied only together with a non-null win, and Contest.newInstance builds
        // the nested Contest from the ChallengeData.Win record.
        ChallengeData.Win win = data.win;
        if(win != null) {
            result.withWinId(data.winId)
                    .withWin(Contest.newInstance(win));
        }
        return result;
    }

    /**
     * Expands a list filter into the view statuses it covers. FINISHED yields both FINISHED and
     * FINISHED_FLOATING, so floating-finished challenges also match that filter. Each call returns
     * a new list. All three ViewFilter constants have a case, so the list is never empty. A null
     * filter makes the switch throw a NullPointerException.
     */
    public static List<ViewStatus> getCorrespondingViewStatus(ViewFilter viewFilter){
        List<ViewStatus> result = new ArrayList<>();
        switch (viewFilter) {
            case ACTIVE:
                result.add(ViewStatus.ACTIVE);
                break;
            case FINISHED:
                result.add(ViewStatus.FINISHED);
                result.add(ViewStatus.FINISHED_FLOATING);
                break;
            case CLOSED:
                result.add(ViewStatus.CLOSED);
                break;
        }
        return result;
    }

    public long getId() { return realmGet$id(); }

    public void setId(long id) { realmSet$id(id); }

    /**
     * Each with-builder sets the field and returns this, so calls chain on one instance;
     * newInstance relies on this.
     */
    public Challenge withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() { return realmGet$name(); }

    public void setName(String name) { realmSet$name(name); }

    public Challenge withName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getDescription() { return realmGet$description(); }

    public void setDescription(String description) { realmSet$description(description); }

    public Challenge withDescription(String description) {
        realmSet$description(description);
        return this;
    }

    public String getStartDate() { return realmGet$startDate(); }

    public void setStartDate(String startDate) { realmSet$startDate(startDate); }

    public Challenge withStartDate(String startDate) {
        realmSet$startDate(startDate);
        return this;
    }

    public String getEndDate() { return realmGet$endDate(); }

    public void setEndDate(String endDate) { realmSet$endDate(endDate); }

    public Challenge withEndDate(String endDate) {
        realmSet$endDate(endDate);
        return this;
    }

    public long getPoints() { return realmGet$points(); }

    public void setPoints(long points) { realmSet$points(points); }

    public Challenge withPoints(long points) {
        realmSet$points(points);
        return this;
    }

    public String getStatus() { return realmGet$status(); }

    public void setStatus(String status) { realmSet$status(status); }

    public Challenge withStatus(String status) {
        realmSet$status(status);
        return this;
    }

    public String getViewStatus() { return realmGet$viewStatus(); }

    public void setViewStatus(String viewStatus) { realmSet$viewStatus(viewStatus); }

    public Challenge withViewStatus(String viewStatus) {
        realmSet$viewStatus(viewStatus);
        return this;
    }

    public String getImageUrl() { return realmGet$imageUrl(); }

    public void setImageUrl(String imageUrl) { realmSet$imageUrl(imageUrl); }

    public Challenge withImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
        return this;
    }

    public long getCreatedAt() { return realmGet$createdAt(); }

    public void setCreatedAt(long createdAt) { realmSet$createdAt(createdAt); }

    public Challenge withCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    public long getUpdatedAt() { return realmGet$updatedAt(); }

    public void setUpdatedAt(long updatedAt) { realmSet$updatedAt(updatedAt); }

    public Challenge withUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
        return this;
    }

    public long getKeepDate() { return realmGet$keepDate(); }

    public void setKeepDate(long keepDate) { realmSet$keepDate(keepDate); }

    public Challenge withKeepDate(long keepDate) {
        realmSet$keepDate(keepDate);
        return this;
    }

    public long getWinId() { return realmGet$winId(); }

    public void setWinId(long winId) { realmSet$winId(winId); }

    public Challenge withWinId(long winId) {
        realmSet$winId(winId);
        return this;
    }

    public Contest getWin() { return realmGet$win(); }

    public void setWin(Contest contest) { realmSet$win(contest); }

    public Challenge withWin(Contest contest) {
        realmSet$win(contest);
        return this;
    }

    /**
     * Converts the stored string to a ViewStatus by exact, case-sensitive match. For example,
     * "finished_floating" gives FINISHED_FLOATING, while "Finished" or a null viewStatus gives
     * null, so callers must handle null.
     */
    public ViewStatus getViewStatusEnum() {
        return ViewStatus.getStatusByName(realmGet$viewStatus());
    }

    /**
     * The realmGet$ and realmSet$ methods are the only direct field access. Realm's proxy
     * overrides them on a managed object, so the public accessors above must keep calling these
     * methods rather than the fields.
     */
    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$endDate() {
        return endDate;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public long realmGet$keepDate() {
        return keepDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$points() {
        return points;
    }

    @Override
    public String realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$viewStatus() {
        return viewStatus;
    }

    @Override
    public Contest realmGet$win() {
        return win;
    }

    @Override
    public long realmGet$winId() {
        return winId;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$keepDate(long keepDate) {
        this.keepDate = keepDate;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$points(long points) {
        this.points = points;
    }

    public void realmSet$startDate(String startDate) {
        this.startDate = startDate;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$viewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    public void realmSet$win(Contest win) {
        this.win = win;
    }

    public void realmSet$winId(long winId) {
        this.winId = winId;
    }

    /**
     * Each constant is tied to the exact string stored in viewStatus. FINISHED_FLOATING has no
     * ViewFilter counterpart.
     */
    public enum ViewStatus {
        ACTIVE("active"),
        FINISHED("finished"),
        FINISHED_FLOATING("finished_floating"),
        CLOSED("closed");

        private final String status;

        ViewStatus(String status) {
            this.status = status;
        }

        public final String getStatus() {
            return status;
        }

        /**
         * Scans all constants in a loop, comparing each stored string to the argument with equals.
         * It returns null when nothing matches, which includes a null argument, because
         * equals(null) is false.
         */
        public static ViewStatus getStatusByName(String status){
            for(ViewStatus item: ViewStatus.values()){
                if(item.getStatus().equals(status)){
                    return item;
                }
            }
            return null;
        }
    }
    public enum ViewFilter {
        ACTIVE("active"),
        FINISHED("finished"),
        CLOSED("closed");

        private final String status;

        ViewFilter(String status) {
            this.status = status;
        }

        public final String getStatus() {
            return status;
        }

        /**
         * Performs the same lookup as ViewStatus.getStatusByName. "finished_floating" returns null
         * here because this enum has no such constant.
         */
        public static ViewFilter getStatusByName(String status){
            for(ViewFilter item: ViewFilter.values()){
                if(item.getStatus().equals(status)){
                    return item;
                }
            }
            return null;
        }
    }
}
