/*
 * Builds the barcode API client: each call to buildClient hands the context, looper, client
 * settings and both connection callbacks to a new BarcodeClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class BarcodeClientBuilder extends Api.ClientBuilder {
	BarcodeClientBuilder() {
		super();
	}

	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleClient.ConnectionCallbacks connectionCallbacks, GoogleClient.OnConnectionFailedListener failureListener) {
		return new BarcodeClient(context, looper, settings, connectionCallbacks, failureListener);
	}
}
