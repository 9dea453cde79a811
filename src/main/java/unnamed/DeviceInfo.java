/*
 * Gson payload describing a device: identifiers, locale, push token, screen size, OS, hardware and
 * app version fields. The os field is private and is set only through withOs, which writes the
 * chosen Platform's lowercase string and returns this for chaining.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {
    public enum Platform {
        IOS("ios"), ANDROID("android");

        /**
         * The text sent as os; for example, ANDROID gives android.
         */
        final String value;

        Platform(String value) {
            this.value = value;
        }
    }

    @SerializedName("udid") @Expose public String udid;
    @SerializedName("country") @Expose public String country;
    @SerializedName("language") @Expose public String language;
    @SerializedName("token") @Expose public String token;
    /**
     * Integer rather than int, so it can stay null and Gson leaves it out when it is unset.
     */
    @SerializedName("time_shift") @Expose public Integer timeShift;
    @SerializedName("screen_height") @Expose public String screenHeight;
    @SerializedName("screen_width") @Expose public String screenWidth;
    @SerializedName("os") @Expose private String os;
    @SerializedName("manufacturer") @Expose public String manufacturer;
    @SerializedName("model") @Expose public String model;
    @SerializedName("system_version") @Expose public String systemVersion;
    @SerializedName("timezone") @Expose public String timezone;
    @SerializedName("application_version_name") @Expose public String applicationVersionName;
    @SerializedName("application_version_code") @Expose public String applicationVersionCode;

    public final DeviceInfo withOs(final Platform platform) {
        os = platform.value;
        return this;
    }
}
