/*
 * Routes a click message for an ad object to the first non-null of two mappers, trying clickMapper
 * before delegateMapper. If the chosen mapper does not override click handling, it gets the
 * wrapped view through zzj and the listener is told about the click. Otherwise the ad object is
 * passed to AdViewHelper.access$1100 instead. An ad object with no view, or no mapper at all, is
 * ignored.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;
import com.google.android.gms.dynamic.ObjectWrapper;

final class AdClickListener implements GmsgHandler {
    private final zzxz clickMapper;
    private final ClickListenerHolder listener;
    private final zzyc delegateMapper;

    AdClickListener(zzxz clickMapper, ClickListenerHolder clickListenerHolder, zzyc delegateMapper) {
        this.clickMapper = clickMapper;
        this.listener = clickListenerHolder;
        this.delegateMapper = delegateMapper;
    }

    @Override
    public final void handle(Object object, Map map) {
        zzaqw zzaqwVar = (zzaqw) object;
        View view = zzaqwVar.getView();
        if (view == null) {
            return;
        }
        try {
            // delegateMapper is looked at only when clickMapper is null, so when both are set only
            // clickMapper handles the click.
            if (this.clickMapper != null) {
                if (!this.clickMapper.getOverrideClickHandling()) {
                    this.clickMapper.zzj(ObjectWrapper.wrap(view));
                    // The listener hears about the click only on this path, after zzj returns
                    // without throwing; the override path never calls it.
                    this.listener.clickListener.onAdClicked();
                    return;
                }
                AdViewHelper.access$1100(zzaqwVar);
            } else {
                if (this.delegateMapper == null) return;
                if (!this.delegateMapper.getOverrideClickHandling()) {
                    this.delegateMapper.zzj(ObjectWrapper.wrap(view));
                    this.listener.clickListener.onAdClicked();
                    return;
                }
                AdViewHelper.access$1100(zzaqwVar);
            }
            return;
        } catch (RemoteException remoteException) {
            zzakb.zzc("Unable to call handleClick on mapper", remoteException);
            return;
        }
    }
}
