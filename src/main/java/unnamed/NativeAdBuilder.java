/*
 * Collects listeners, options and per-template callbacks through the zza and zzb overrides, then
 * zzdh passes every collected value plus the constructor arguments into a new NativeAdImpl. Each
 * setter only stores a reference, so calling one twice keeps the last value, and a listener whose
 * setter is never called is passed as null. zzdh passes the two template map objects themselves,
 * not copies.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzkh;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzko;
import com.google.android.gms.internal.ads.zzlg;
import com.google.android.gms.internal.ads.zzpl;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzqz;
import com.google.android.gms.internal.ads.zzrc;
import androidx.collection.SimpleArrayMap;

@zzadh
public final class NativeAdBuilder extends zzko {
    private final String adUnitId;
    private final zzang versionInfo;
    private final zzxn adSettings;

    private final Context appContext;
    private final AdComponents loggingHelper;

    private zzkh adListener;
    private zzpl contentAdListener;
    private zzqw appInstallAdListener;
    private zzrl adImageListener;
    private zzqz videoListener;
    private zzlg publisherAdListener;
    private NativeAdEventListener adEventListener;

    /**
     * Keyed by template ID and kept in step with customTemplateClickHandlers, because the
     * three-argument zza writes both maps for the same key.
     */
    private SimpleArrayMap<String, zzrf> customTemplateAds;

    private SimpleArrayMap<String, zzrc> customTemplateClickHandlers;
    private zzri nativeAdOptions;
    private zzjn adRequestInfo;

    /**
     * Both template maps start empty here, so zzdh never passes null for them even if no template
     * was registered.
     */
    public NativeAdBuilder(Context context, String adUnitId, zzxn adSettings, zzang versionInfo, AdComponents loggingHelper) {
        this.appContext = context;
        this.adUnitId = adUnitId;
        this.adSettings = adSettings;
        this.versionInfo = versionInfo;
        this.customTemplateAds = new SimpleArrayMap<>();
        this.customTemplateClickHandlers = new SimpleArrayMap<>();
        this.loggingHelper = loggingHelper;
    }

    @Override
    public final void zza(NativeAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    @Override
    public final void zza(zzpl listener) {
        this.contentAdListener = listener;
    }

    @Override
    public final void zza(zzqw listener) {
        this.appInstallAdListener = listener;
    }

    @Override
    public final void zza(zzqz listener) {
        this.videoListener = listener;
    }

    /**
     * Options and request info are always set together in one call.
     */
    @Override
    public final void zza(zzri options, zzjn adRequestInfo) {
        this.nativeAdOptions = options;
        this.adRequestInfo = adRequestInfo;
    }

    @Override
    public final void zza(zzrl listener) {
        this.adImageListener = listener;
    }

    @Override
    public final void zza(String templateId, zzrf onCustomTemplateAdLoadedListener, zzrc onCustomClickListener) {
        // TextUtils.isEmpty is true for both null and "", so a blank ID throws before either map
        // is touched and never becomes a key.
        if (TextUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        // A repeated ID replaces both earlier listeners for that template.
        this.customTemplateAds.put(templateId, onCustomTemplateAdLoadedListener);
        this.customTemplateClickHandlers.put(templateId, onCustomClickListener);
    }

    @Override
    public final void zzb(zzkh listener) {
        this.adListener = listener;
    }

    @Override
    public final void zzb(zzlg listener) {
        this.publisherAdListener = listener;
    }

    /**
     * Reads the fields as they are at call time, and each call builds a new NativeAdImpl that gets
     * the same two map objects.
     */
    @Override
    public final zzkk zzdh() {
        return new NativeAdImpl(this.appContext, this.adUnitId, this.adSettings, this.versionInfo, this.adListener, this.appInstallAdListener, this.adImageListener, this.videoListener, this.customTemplateAds, this.customTemplateClickHandlers, this.contentAdListener, this.publisherAdListener, this.loggingHelper, this.nativeAdOptions, this.adRequestInfo, this.adEventListener);
    }
}
