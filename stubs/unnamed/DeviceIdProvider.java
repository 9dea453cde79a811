package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the Fabric / Crashlytics SDK's device id lookup: the Android id of this device.
 */
public final class DeviceIdProvider {
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
