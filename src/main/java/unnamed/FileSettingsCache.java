/*
 * Keeps the settings JSON in a single file inside the kit's cache directory. Writing stamps the
 * expiry time into the JSON before saving it, and reading parses that file back into a JSONObject.
 * Both operations resolve the directory again on each call, log and swallow any exception, and
 * close their stream in a finally block.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import org.json.JSONObject;

import io.fabric.sdk.android.Logger;

final class FileSettingsCache implements CachedSettingsIo {
    private final Kit kitContext;
    private static final String SETTINGS_CACHE_FILENAME = "com.crashlytics.settings.json";

    public FileSettingsCache(Kit kit) {
        kitContext = kit;
    }

    @Override
    public final JSONObject getCachedSettings() {
        Logger.log();

        JSONObject toReturn = null;
        FileInputStream inputStream = null;
        try {
            final File cacheDir = new CacheDirectoryProvider(kitContext).getCacheDirectory();

            final File settingsFile = new File(cacheDir, SETTINGS_CACHE_FILENAME);
            // A missing file returns null before any stream is opened.
            if (!settingsFile.exists()) {
                Logger.log();
                return toReturn;
            }

            inputStream = new FileInputStream(settingsFile);
            final String settings = CommonUtils.readStream(inputStream);
            toReturn = new JSONObject(settings);

        } catch (Exception e) {
            Logger.log();
            
        } finally {
            CommonUtils.closeQuietly(inputStream);
        }
        return toReturn;
    }

    @Override
    public final void setCachedSettings(long expiresAtMillis, JSONObject settingsJson) {
        Logger.log();

        if (settingsJson != null) {
            FileWriter writer = null;

            try {
                // put changes the caller's own object, so the JSON passed in carries expires_at
                // afterwards, and reading the file back returns it with that key.
                settingsJson.put("expires_at", expiresAtMillis);

                final File cacheDir = new CacheDirectoryProvider(kitContext).getCacheDirectory();

                final File settingsFile = new File(cacheDir, SETTINGS_CACHE_FILENAME);
                // FileWriter without the append flag truncates the file, so each save replaces the
                // previous settings entirely.
                writer = new FileWriter(settingsFile);

                writer.write(settingsJson.toString());
                writer.flush();

            } catch (Exception e) {
                Logger.log();
                
            } finally {
                CommonUtils.closeQuietly(writer);
            }
        }
    }
}
