package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): main-thread handler and URL pings.
 */
public final class zzakk {
    public static final Handler zzcrm = new Handler(Looper.getMainLooper());

    private zzakk() {
    }

    /** Runs the task on the main thread, at once when already there. */
    public static void zzd(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            zzcrm.post(task);
        }
    }

    /** Pings the URL on a background thread; failures are logged. */
    public static void zzd(Context context, final String userAgent, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (!userAgent.isEmpty()) {
                        connection.setRequestProperty("User-Agent", userAgent);
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    zzakb.zzc("Error while pinging URL: " + url, e);
                }
            }
        }).start();
    }
}
