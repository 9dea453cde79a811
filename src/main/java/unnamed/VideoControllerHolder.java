package unnamed;

import com.google.android.gms.internal.ads.zzlo;

/**
 * Wrapper holding video controller.
 */
public interface VideoControllerHolder {
    /**
     * Gets the video controller.
     */
    zzlo getVideoController();
}
