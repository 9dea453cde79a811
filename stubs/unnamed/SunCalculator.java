package unnamed;

/**
 * Stand-in for AppCompat's package-private sunrise/sunset calculator, as the bundled twilight
 * copy calls it: for a time and a place it computes that day's sunrise and sunset (solar
 * altitude -0.833 degrees, from the sun's mean anomaly, ecliptic longitude and declination) and
 * whether it is day or night then. In polar day or night both times are -1.
 */
final class SunCalculator {
    static final int DAY = 0;
    static final int NIGHT = 1;

    private static final double J2000 = 2451545.0;
    private static final double UNIX_EPOCH_JULIAN_DAY = 2440587.5;
    private static final double MS_PER_DAY = 86400000.0;
    private static final double OBLIQUITY = Math.toRadians(23.44);
    /**
     * Sunrise and sunset here use the -0.833 degree horizon; AppCompat's TwilightCalculator uses
     * civil twilight, about -6 degrees, so its nights are shorter.
     */
    private static final double ALTITUDE = Math.toRadians(-0.833);

    private static SunCalculator instance;

    long sunset;
    long sunrise;
    int polarState;

    static synchronized SunCalculator getInstance() {
        if (instance == null) {
            instance = new SunCalculator();
        }
        return instance;
    }

    void calculate(long time, double latitude, double longitude) {
        double julianDay = time / MS_PER_DAY + UNIX_EPOCH_JULIAN_DAY;
        double cycle = Math.round(julianDay - J2000 - 0.0009 + longitude / 360.0);
        double solarNoon = cycle + longitude / -360.0 + 0.0009;
        double meanAnomaly = Math.toRadians((357.5291 + 0.98560028 * solarNoon) % 360.0);
        double center = Math.toRadians(1.9148 * Math.sin(meanAnomaly) + 0.02 * Math.sin(2 * meanAnomaly)
                + 0.0003 * Math.sin(3 * meanAnomaly));
        double eclipticLongitude = meanAnomaly + center + Math.toRadians(102.9372) + Math.PI;
        double transit = J2000 + solarNoon + 0.0053 * Math.sin(meanAnomaly) - 0.0069 * Math.sin(2 * eclipticLongitude);
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(OBLIQUITY));
        double lat = Math.toRadians(latitude);
        double cosHourAngle = (Math.sin(ALTITUDE) - Math.sin(lat) * Math.sin(declination))
                / (Math.cos(lat) * Math.cos(declination));
        if (cosHourAngle >= 1) {
            polarState = NIGHT;
            sunset = -1;
            sunrise = -1;
            return;
        }
        if (cosHourAngle <= -1) {
            polarState = DAY;
            sunset = -1;
            sunrise = -1;
            return;
        }
        double hourAngle = Math.acos(cosHourAngle) / (2 * Math.PI);
        sunrise = Math.round((transit - hourAngle - UNIX_EPOCH_JULIAN_DAY) * MS_PER_DAY);
        sunset = Math.round((transit + hourAngle - UNIX_EPOCH_JULIAN_DAY) * MS_PER_DAY);
        polarState = sunrise < time && sunset > time ? DAY : NIGHT;
    }
}
