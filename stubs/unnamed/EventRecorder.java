package unnamed;

import android.app.Activity;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers lifecycle event recorder.
 */
public interface EventRecorder {
    void record(Activity activity, SessionEvent.Stage stage);
}
