/*
 * Runnable that wraps a message in a zzajh, with every other constructor argument null, and passes
 * it to the controller's dispatchAdResponse when run.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

final class AdResponseDispatchTask implements Runnable {

    private final AdController controller;

    private final zzaji message;

    AdResponseDispatchTask(AdController controller, zzaji message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final void run() {
        controller.dispatchAdResponse(new zzajh(message, null, null, null, null, null, null, null));
    }

}
