package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the Play services helper that builds the intents resolving a missing or outdated
 * Play services: the store page of a package (optionally tagged with the caller), its app
 * details, or its app details on a watch.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent packageIntent(String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    public static Intent taggedPackageIntent(String packageName, String tag) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(tag)) {
            uri.appendQueryParameter("referrer", tag);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /** On a watch without a store, the app details of Play services. */
    public static Intent wearIntent() {
        return packageIntent("com.google.android.gms");
    }
}
