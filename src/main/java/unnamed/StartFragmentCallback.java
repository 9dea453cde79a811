/*
 * Launches the stored intent for a result through the given Fragment when executed, using the
 * request code passed at construction. Nothing happens for a null intent.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Запускает {@code intent} через {@link FragmentHost} с заданным кодом запроса.
 */
/*package*/ final class StartFragmentCallback extends PendingCallback {
    private final Intent intent;
    private final Fragment fragment;
    private final int requestCode;

    /*package*/ StartFragmentCallback(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
