package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzkh;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the ad manager: the state of the current ad and the events it passes to the ad listener.
 */
public class AdManager {

    /** The shown ad. */
    public static final class CurrentAd {
        public zzaqw zzbyo;
        public int orientation = -1;
        public boolean zzzl;
        public boolean zzzm;
        public String zzcev;
    }

    /** The state of the manager. */
    public static final class State {
        public Context context;
        public boolean usesSlot;
        public CurrentAd currentAd = new CurrentAd();
        public zzang versionInfo;
    }

    public final State zzvw = new State();
    public boolean statusBarHidden;
    public float overlayShown;
    public boolean overlayVolume;
    protected zzkh adListener;
    protected zzaig lastReward;
    protected boolean playing;

    public boolean immersiveMode() {
        return false;
    }

    public void zzcb() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void zzbo() {
    }

    public void zzcc() {
    }

    public void videoStarted() {
        playing = true;
    }

    public void videoCompleted() {
        playing = false;
    }

    public void grantReward(zzaig reward) {
        lastReward = reward;
    }

    public void onAdClicked() {
    }
}
