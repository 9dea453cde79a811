/*
 * Caches the device's UTC offset in minutes and a lowercase language-country tag, filled in by
 * canInitialize and read through getters that first call ensureInitialized, plus a memoized check
 * for the Google Play services package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends OneShotInitializer {

    private String localeTag;
    private long utcOffsetMinutes;
    private Boolean googlePlayServicesAvailable;

    LocaleInfo(AnalyticsContext logger) {
        super(logger);
    }

    public final boolean isGooglePlayServicesInstalled(Context context) {
        if (googlePlayServicesAvailable == null) {
            // Set to false before the lookup so a null PackageManager or NameNotFoundException
            // leaves false cached; later calls ignore the context argument.
            googlePlayServicesAvailable = Boolean.FALSE;

            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    packageManager.getPackageInfo("com.google.android.gms",
                            PackageManager.GET_META_DATA);
                    googlePlayServicesAvailable = Boolean.TRUE;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return googlePlayServicesAvailable;
    }

    @Override
    protected final boolean canInitialize() {
        Calendar calendar = Calendar.getInstance();
        // Zone plus daylight offset in milliseconds, truncated to minutes: 3600000 + 3600000
        // becomes 120.
        utcOffsetMinutes = TimeUnit.MINUTES.convert(
                calendar.get(Calendar.ZONE_OFFSET) +
                        calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        // Capacity is exactly the two parts plus the hyphen; an English US locale gives "en-us",
        // and an empty country gives "en-".
        localeTag = new StringBuilder(1 + String.valueOf(lang).length() + String.valueOf(country).length())
                .append(lang).append("-").append(country).toString();

        return false;
    }

    public final long getUtcOffsetMinutes() {
        ensureInitialized();
        return utcOffsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return localeTag;
    }

}
