package unnamed;

/**
 * Device description sent with persisted field names; withOs is the only way to set the private os
 * field, and it returns this for chaining.
 */
public final class DeviceInfo {
    public enum Platform {
        IOS("ios"), ANDROID("android");

        final String value;

        Platform(String value) {
            this.value = value;
        }
    }

    @FieldName(value = "udid") @Persisted public String udid;
    @FieldName(value = "country") @Persisted public String country;
    @FieldName(value = "language") @Persisted public String language;
    @FieldName(value = "token") @Persisted public String token;
    @FieldName(value = "time_shift") @Persisted public Integer timeShift;
    @FieldName(value = "screen_height") @Persisted public String screenHeight;
    @FieldName(value = "screen_width") @Persisted public String screenWidth;
    @FieldName(value = "os") @Persisted private String os;
    @FieldName(value = "manufacturer") @Persisted public String manufacturer;
    @FieldName(value = "model") @Persisted public String model;
    @FieldName(value = "system_version") @Persisted public String systemVersion;
    @FieldName(value = "timezone") @Persisted public String timezone;
    @FieldName(value = "application_version_name") @Persisted public String applicationVersionName;
    @FieldName(value = "application_version_code") @Persisted public String applicationVersionCode;

    /**
     * Stores the platform's wire string, such as "ios" or "android", not the enum name; platform
     * must be non-null.
     */
    public final DeviceInfo withOs(final Platform platform) {
        os = platform.value;
        return this;
    }
}
