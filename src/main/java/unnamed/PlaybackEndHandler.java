/*
 * Calls zzki on the object returned by zzuq, and does nothing when that object is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzox;

import java.util.Map;

final class PlaybackEndHandler implements GmsgHandler {
    PlaybackEndHandler() {
    }

    @Override
    public final void handle(Object context, Map map) {
        zzox playbackListener = ((zzaqw) context).zzuq();
        if (playbackListener != null) {
            playbackListener.zzki();
        }
    }
}
