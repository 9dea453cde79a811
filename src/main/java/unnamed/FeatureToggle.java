/*
 * Holds one server feature switch (an id, a name string and an enabled flag) as a Realm object
 * whose fields Gson maps from the JSON keys id, name and enabled. Every public getter, setter and
 * with-method goes through the realmGet$/realmSet$ accessors rather than the fields. getNameEnum
 * turns the stored name into a FeatureName constant.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class FeatureToggle extends RealmObject implements FeatureFields {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("enabled")
    @Expose
    private boolean isEnabled;

    /**
     * When the instance is a RealmObjectProxy subclass, its object context is injected before any
     * accessor runs; a plain new FeatureToggle skips this and keeps its values in its own fields.
     */
    public FeatureToggle() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * Returns this so calls can be chained, as in new
     * FeatureToggle().withId(3).withName("likes").withEnabled(true).
     */
    public FeatureToggle withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public FeatureToggle withName(String name) {
        realmSet$name(name);
        return this;
    }

    public boolean isEnabled() {
        return realmGet$isEnabled();
    }

    public void setEnabled(boolean isEnabled) {
        realmSet$isEnabled(isEnabled);
    }

    public FeatureToggle withEnabled(boolean isEnabled) {
        realmSet$isEnabled(isEnabled);
        return this;
    }

    /**
     * Returns null when the stored name is null or matches no constant's wire string.
     */
    public FeatureName getNameEnum() {
        return FeatureName.getNameByValue(realmGet$name());
    }

    /**
     * For two entries the constant name and the wire string differ: LEVELS is matched by "ribbons"
     * and TROPHIES by "achievements", so looking up "levels" gives null.
     */
    public enum FeatureName {
        ISSUES("issues"),
        LIKES("likes"),
        COMMENTS("comments"),
        MESSAGES("messages"),
        LEVELS("ribbons"),
        LEADERBOARD("leaderboard"),
        MISSIONS("missions"),
        ADMIN("admin"),
        MENTIONS("mentions"),
        TROPHIES("achievements");


        private final String name;

        FeatureName(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        /**
         * A linear, case-sensitive scan over values(). Because equals is called on the constant's
         * string, a null argument matches nothing and yields null rather than throwing.
         */
        public static FeatureName getNameByValue(String name) {
            for (FeatureName val : values()) {
                if (val.getName().equals(name)) {
                    return val;
                }
            }
            return null;
        }
    }

    /**
     * The public getters read through this accessor so that a subclass overriding it, such as a
     * Realm proxy, can supply the stored value.
     */
    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$isEnabled() {
        return this.isEnabled;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$isEnabled(boolean value) {
        this.isEnabled = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }
}
