/*
 * Handles the message that an adapter returned an ad but asset substitution failed. It logs a
 * warning, releases one count of the shared latch, then destroys the ad object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class SubstitutionFailedListener implements GmsgHandler {
    private final CountDownLatch countDownLatch;

    SubstitutionFailedListener(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    @Override
    public final void handle(Object object, Map map) {
        zzaqw zzaqwVar = (zzaqw) object;
        zzakb.zzdk("Adapter returned an ad, but assets substitution failed");
        // The count-down comes before destroy, so a thread waiting on the latch is released even
        // if destroy throws.
        this.countDownLatch.countDown();
        zzaqwVar.destroy();
    }
}
