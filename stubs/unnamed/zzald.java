package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the touch recorder of an overlay: keeps its data and the last touch it saw.
 */
public final class zzald {
    private final String id;
    private String data;
    private MotionEvent lastTouch;

    public zzald(Context context, String id) {
        this.id = id;
    }

    public void zzda(String data) {
        this.data = data;
    }

    public void zze(MotionEvent event) {
        if (lastTouch != null) {
            lastTouch.recycle();
        }
        lastTouch = MotionEvent.obtain(event);
    }
}
