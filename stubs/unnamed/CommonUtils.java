package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stand-in for the Fabric / Crashlytics SDK's CommonUtils: stream, hashing and app-info helpers.
 */
public final class CommonUtils {
    private static final String PREFS = "fabric_kits";

    private CommonUtils() {
    }

    /**
     * Swallows a RuntimeException from close as well as an IOException, unlike the SDK's
     * closeQuietly, which rethrows runtime exceptions and ignores only checked ones.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // Closing is best effort.
            }
        }
    }

    public static void closeOrQuietly(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeStream(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readStream(InputStream in) throws IOException {
        return streamToString(in);
    }

    public static String hexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static String sha1(String text) {
        return text == null ? null : digest("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }

    public static String sha(String text) {
        return sha1(text);
    }

    public static String hash(String text) {
        return sha1(text);
    }

    public static String createHash(String text) {
        return sha1(text);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return hexString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static PackageInfo getAppDetails(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String formatVersion(PackageInfo info) {
        return info == null ? "0" : Integer.toString(info.versionCode);
    }

    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    public static int getAppIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** The hash of the app icon's resource name, or null when the app has no icon. */
    public static String getAppIconHash(Context context) {
        // Hashes the icon's resource name rather than its content, unlike the SDK, which opens the
        // icon with openRawResource and hashes the bytes it reads.
        int icon = getAppIconResId(context);
        if (icon == 0) {
            return null;
        }
        try {
            return sha1(context.getResources().getResourceName(icon));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getMetaDataValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The string resource of that name, or null. */
    public static String resolveString(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** An id made once per install and kept in the preferences. */
    public static String getAppInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    public static String getInstanceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : getAppInstallId(context);
    }
}
