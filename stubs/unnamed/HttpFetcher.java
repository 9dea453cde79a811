package unnamed;

import com.google.android.gms.internal.ads.zzaph;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the GMSG HTTP fetcher: where its responses are dispatched.
 */
public final class HttpFetcher {
    public final zzaph eventSink;

    public HttpFetcher(zzaph eventSink) {
        this.eventSink = eventSink;
    }
}
