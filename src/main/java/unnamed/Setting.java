/*
 * Stores one named user setting as a Realm object, with id, name and value mapped by Gson from
 * JSON keys of the same names. The name and value are kept as plain strings. getNameEnum and
 * getValueEnum translate them into SettingName and SettingValue, and getValueAsBoolean builds on
 * getValueEnum. All reads and writes go through the realmGet$/realmSet$ accessors.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class Setting extends RealmObject implements SettingFields {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("value")
    private String value;

    /**
     * When the instance is a RealmObjectProxy subclass, its object context is injected first; a
     * plain new Setting keeps values in its own fields.
     */
    public Setting() {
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

    public Setting withId(long id) {
        realmSet$id(id);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Setting withName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public Setting withValue(String value) {
        realmSet$value(value);
        return this;
    }

    /**
     * True only for the exact string "on". The strings "off" and "ON", a null value, or any
     * unknown string all give false.
     */
    public boolean getValueAsBoolean() {
        return getValueEnum() == SettingValue.ON;
    }

    /**
     * Null when the value is null or is neither "on" nor "off".
     */
    public SettingValue getValueEnum() {
        return SettingValue.getValueByName(realmGet$value());
    }

    public SettingName getNameEnum() {
        return SettingName.getNameByValue(realmGet$name());
    }

    /**
     * Known setting names; getNameEnum returns null for any other stored name.
     */
    public enum SettingName {
        NOTIFICATIONS("notifications"),
        SOUNDS("sounds")
        ;

        private final String name;

        SettingName(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        /**
         * A case-sensitive scan over values(); a null argument matches nothing and returns null.
         */
        public static SettingName getNameByValue(String name) {
            for (SettingName val : values()) {
                if (val.getName().equals(name)) {
                    return val;
                }
            }
            return null;
        }
    }

    public enum SettingValue {
        ON("on"),
        OFF("off")
        ;

        private final String value;

        SettingValue(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        /**
         * Same matching as getNameByValue: case-sensitive, with null for an unknown or null value.
         */
        public static SettingValue getValueByName(String value) {
            for (SettingValue val : values()) {
                if (val.getValue().equals(value)) {
                    return val;
                }
            }
            return null;
        }
    }

    /**
     * The getters read through these accessors so that a proxy subclass overriding them supplies
     * the stored value.
     */
    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
