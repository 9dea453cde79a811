/*
 * Tracks a native ad's state: recordImpression and markDisplayed only ever set their flags to
 * true, and the paired getters read them back, while views, details and an extras bundle sit in
 * fields. setMediaView does nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;


/**
 * Base class for native ad data.
 */
@zzadh
public class NativeAdBase {


    public boolean clickOverridden;

    protected View mainView;

    protected boolean impressionRecorded;

    protected boolean displayed;

    public AdDetails adInfo;
    public View mediaView;

    /**
     * Created eagerly, so getExtras returns a non-null bundle unless a subclass reassigns this
     * field.
     */
    protected Bundle extras = new Bundle();

    public final void recordImpression() {
        impressionRecorded = true;
    }

    @Deprecated
    public void setMediaView(View mediaView) {

    }

    public final boolean isImpressionRecorded() {
        return this.impressionRecorded;
    }

    public final void markDisplayed() {
        displayed = true;
    }

    public final boolean isDisplayed() {
        return displayed;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final View getMainView() {
        return mainView;
    }
}
