/*
 * Runnable that reads the string for ConfigKeys.storedStringKey and stores it in a shared
 * AtomicReference. It locks on the reference while it works and notifies the reference when done.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class GetStoredStringTask implements Runnable {

    private final AnalyticsCore analytics;
    private final AtomicReference result;

    @Override
    public final void run() {
        synchronized (this.result) {

            try {

                AtomicReference atomicReference = this.result;

                String value = null;

                ConfigStore configStore = this.analytics.getState();
                String appId = this.analytics.getAppInfo().getAppId();

                ConfigKeys.ConfigKeyType<String> key = ConfigKeys.storedStringKey;

                // Without an app id the key's default value is used. Otherwise the result of
                // preferences.getString(appId, key.name) is passed through key.parse.
                if (appId != null) {

                    value = key.parse(configStore.preferences.getString(appId, key.name));

                } else {

                    value = key.defaultValue();

                }

                //noinspection unchecked
                atomicReference.set(value);

            } finally {

                // The notify sits in finally, so a waiting caller wakes even if the lookup throws.
                this.result.notify();

            }

        }
    }

    public GetStoredStringTask(AnalyticsCore analytics, AtomicReference result) {
        super();
        this.analytics = analytics;
        this.result = result;
    }

}
