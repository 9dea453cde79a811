package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzaqw;

import unnamed.AdOptionsParcel;
import unnamed.zzang;

/**
 * Stand-in for the Google Mobile Ads SDK AdOverlayInfoParcel (an ad service; the served ads-lite
 * has no such class): what an ad overlay shows and how.
 */
public final class AdOverlayInfoParcel {

    /** The background image of the overlay. */
    public static final class BackgroundInfo {
        public String imageUrl;
        public int width;
        public int height;
    }

    public final Object clickListener;
    public final Object overlayListener;
    public final Object appEventListener;
    public final zzaqw webView;
    public final int orientation;
    public final zzang versionInfo;
    public final String url;
    public final AdOptionsParcel options;
    public final BackgroundInfo backgroundInfo = new BackgroundInfo();

    public AdOverlayInfoParcel(Object clickListener, Object overlayListener, Object appEventListener, zzaqw webView,
                               int orientation, zzang versionInfo, String url, AdOptionsParcel options) {
        this.clickListener = clickListener;
        this.overlayListener = overlayListener;
        this.appEventListener = appEventListener;
        this.webView = webView;
        this.orientation = orientation;
        this.versionInfo = versionInfo;
        this.url = url;
        this.options = options;
    }
}
