/*
 * Runnable that sends the response captured at construction through the fetcher's eventSink as a
 * "fetchHttpRequestCompleted" event, then logs that the response was dispatched.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakb;

import org.json.JSONObject;

final class HttpResponseDispatcher implements Runnable {
    private final HttpFetcher httpFetcher;
    private final JSONObject response;

    HttpResponseDispatcher(HttpFetcher httpFetcher, JSONObject response) {
        this.httpFetcher = httpFetcher;
        this.response = response;
    }

    @Override
    public final void run() {
        this.httpFetcher.eventSink.zza("fetchHttpRequestCompleted", this.response);
        zzakb.zzck("Dispatched http response.");
    }
}
