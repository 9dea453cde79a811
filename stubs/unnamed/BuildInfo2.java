package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Fabric / Crashlytics SDK's IdManager (Fabric is not served): the app's ids, the API key, the
 * build id and the device identifiers it reports.
 */
public class BuildInfo2 {

    /** The kinds of device identifier, with the code each is reported under. */
    public enum InfoKey {
        FONT_TOKEN(1);

        public final int code;

        InfoKey(int code) {
            this.code = code;
        }
    }

    /** A kit that reports device identifiers of its own. */
    public interface DeviceIdentifierProvider {
        Map<InfoKey, String> isAnnotated();
    }

    public final String appId;
    public final String packageName;
    public final String apiKey;
    public final boolean enabled;
    private final Context context;

    public BuildInfo2(Context context, String apiKey, boolean enabled) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.appId = packageName;
        this.apiKey = apiKey;
        this.enabled = enabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppIdentifier() {
        return appId;
    }

    public String getBuildId() {
        return CommonUtils.getMetaDataValue(context, "io.fabric.BuildId");
    }

    public String getBuildVersion() {
        return getBuildInfoValue(Build.VERSION.RELEASE) + "/" + getBuildInfoValue(Build.VERSION.INCREMENTAL);
    }

    public Map<InfoKey, String> getInfoMap() {
        // Always an empty map here, because no kit's identifiers are gathered. Fabric's IdManager
        // instead merges the identifiers of the kits that provide them.
        return Collections.unmodifiableMap(new EnumMap<InfoKey, String>(InfoKey.class));
    }

    /** No advertising id service is bound here, so there is no advertising info. */
    public AdvertisingInfo getAdvertisingInfo() {
        return null;
    }

    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getBuildInfoValue(String value) {
        return normalize(value);
    }

    /** Drops the characters that the report format reserves. */
    public static String normalize(String value) {
        return value == null ? "" : value.replaceAll("[/]", "");
    }

    public static String getDeviceType() {
        return String.format(Locale.US, "%s/%s", normalize(Build.MANUFACTURER), normalize(Build.MODEL));
    }
}
