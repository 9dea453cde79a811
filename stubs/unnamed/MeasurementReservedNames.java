package unnamed;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Stand-in for the reserved event and user-property name lists of the Play services measurement
 * library, which the served AppMeasurement keeps private: the public names it does export.
 */
final class MeasurementReservedNames {

    static final String[] EVENTS = {AppMeasurement.Event.APP_EXCEPTION, AppMeasurement.Event.AD_REWARD};

    static final String[] USER_PROPERTIES = {AppMeasurement.UserProperty.FIREBASE_LAST_NOTIFICATION};

    private MeasurementReservedNames() {
    }
}
