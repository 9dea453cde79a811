/*
 * Handles a message by releasing one count of the shared latch and then making the ad object's
 * view visible.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class VisibleAdListener implements GmsgHandler {
    private final CountDownLatch countDownLatch;

    VisibleAdListener(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    @Override
    public final void handle(Object object, Map map) {
        zzaqw zzaqwVar = (zzaqw) object;
        this.countDownLatch.countDown();
        // 0 is the value of View.VISIBLE. This runs after the count-down, so a waiting thread may
        // resume before the view is shown.
        zzaqwVar.getView().setVisibility(0);
    }
}
