/*
 * Decides whether it is night now at the device's last known location and caches the answer until
 * the next sunrise or sunset. isNight returns the cached flag while it has not expired; otherwise
 * it picks the newer of the network and GPS last-known fixes and recomputes the sun times for
 * yesterday, today and tomorrow through SunCalculator. With no fix it falls back to the clock,
 * treating 22:00 to 06:00 as night. One instance is built on the first getInstance call and reused
 * afterwards.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;
import androidx.core.content.PermissionChecker;

final class TwilightCalculator {

    private static TwilightCalculator instance;

    /**
     * The instance keeps the application context, not the passed context, and is created only on
     * the first call.
     */
    static TwilightCalculator getInstance(final Context context) {
        if (instance == null) {
            final Context applicationContext = context.getApplicationContext();
            instance = new TwilightCalculator(applicationContext, (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE));
        }

        return instance;
    }

    private final Context context;
    private final LocationManager locationManager;
    private final SunTimesState cachedState = new SunTimesState();

    private TwilightCalculator(final Context context, final LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * A valid cache answers without any location lookup; a new fix refreshes the cache before its
     * flag is read.
     */
    final boolean isNight() {
        final SunTimesState state = cachedState;
        if (isCacheValid()) return state.isNight;
        final Location lastKnownLocation = getBestLastLocation();
        if (lastKnownLocation != null) {
            updateCache(lastKnownLocation);
            return state.isNight;
        }
        // No location available: treat 22:00 to 06:00 as night
        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Example: hours 5 and 22 count as night, hours 6 and 21 as day.
        return hour < 6 || hour >= 22;
    }

    @SuppressLint("MissingPermission")
    private Location getBestLastLocation() {
        Location networkLocation = null, gpsLocation = null;
        // Each provider is queried only when its permission is granted, coarse for network and
        // fine for GPS.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            networkLocation = lastKnownLocationFor(LocationManager.NETWORK_PROVIDER);
        }

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gpsLocation = lastKnownLocationFor(LocationManager.GPS_PROVIDER);
        }

        if (gpsLocation != null && networkLocation != null) {
            // The fix with the later timestamp wins; on equal times the network fix is returned.
            return gpsLocation.getTime() > networkLocation.getTime() ? gpsLocation : networkLocation;
        }

        return gpsLocation != null ? gpsLocation : networkLocation;
    }

    private Location lastKnownLocationFor(final String provider) {
        try {
            // A disabled provider, and any exception thrown by the lookup, both yield null.
            return locationManager.isProviderEnabled(provider) ? locationManager.getLastKnownLocation(provider) : null;
        } catch (final Exception exc) {
            return null;
        }
    }

    private boolean isCacheValid() {
        // expiresAt starts at 0, so the first call always computes the state.
        return cachedState.expiresAt > System.currentTimeMillis();
    }

    private void updateCache(final Location location) {
        final SunTimesState state = cachedState;
        final long now = System.currentTimeMillis();
        final SunCalculator sunCalculator = SunCalculator.getInstance();
        // Each calculate call overwrites the shared calculator's fields, so every result must be
        // read before the next call; 86400000 ms is one day back, then today, then one day ahead.
        sunCalculator.calculate(now - 86400000L, location.getLatitude(), location.getLongitude());
        final long lastSunset = sunCalculator.sunset;
        sunCalculator.calculate(now, location.getLatitude(), location.getLongitude());
        // The night flag is true only when today's calculation leaves polarState at 1.
        final boolean isNight = sunCalculator.polarState == 1;
        final long sunrise = sunCalculator.sunrise;
        final long sunset = sunCalculator.sunset;
        sunCalculator.calculate(now + 86400000L, location.getLatitude(), location.getLongitude());
        final long nextSunrise = sunCalculator.sunrise;

        // Cache until the next sun event plus one minute, or twelve hours if there is none
        long expires = 0L;
        // A sunrise or sunset of -1 means no such event today, and the cache then lasts twelve
        // hours (43200000 ms).
        if (sunrise != -1 && sunset != -1) {
            // After sunset the cache lasts until tomorrow's sunrise, between sunrise and sunset
            // until sunset, and before sunrise until sunrise, each plus 60000 ms (one minute).
            expires += (now > sunset) ? nextSunrise : (now > sunrise) ? sunset : sunrise;
            expires += 60000L;
        } else {
            expires = now + 43200000L;
        }

        state.isNight = isNight;
        state.sunset = lastSunset;
        state.sunrise = sunrise;
        state.nextSunset = sunset;
        state.nextSunrise = nextSunrise;
        state.expiresAt = expires;
    }

    /**
     * Holds the last computed night flag, the sun times around now and the time in ms until which
     * these values are used.
     */
    static final class SunTimesState {
        boolean isNight;
        long sunset;
        long sunrise;
        long nextSunset;
        long nextSunrise;
        long expiresAt;
    }

}
