package unnamed;

import android.content.Intent;

/**
 * Хранит {@link Intent} и {@link SignInHost} с кодом запроса 2; выполнение ничего не делает.
 */
/*package*/ final class IntentCallback extends PendingCallback {
    private final Intent intent;
    private final SignInHost helper;
    private final int requestCode;

    /*package*/ IntentCallback(Intent intent, SignInHost helper) {
        this.intent = intent;
        this.helper = helper;
        // Request code is fixed at 2 no matter which intent is stored.
        this.requestCode = 2;
    }

    /**
     * Executing this callback has no effect; the stored intent is never launched here.
     */
    @Override
    public final void execute() {
    }
}
