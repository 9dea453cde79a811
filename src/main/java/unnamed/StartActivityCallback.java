/*
 * Launches the stored intent for a result from the given Activity when executed, using the request
 * code passed at construction. A null intent makes execute do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Запускает {@code intent} из {@link android.app.Activity} с заданным кодом запроса.
 */
/*package*/ final class StartActivityCallback extends PendingCallback {
    private final Intent intent;
    private final Activity activity;
    private final int requestCode;

    /*package*/ StartActivityCallback(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
