/*
 * Runs one service call. executeRequest fills in the payload's missing extensions, serializes the
 * payload into request.serializedData and sends the request to the service stub with a status
 * callback. If that preparation throws, it reports a failed status instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class SerializingCallback extends ApiMethod.ApiMethodInfo {
  private final ServiceResponse request;

  SerializingCallback(ServiceResponse request, GoogleClient client) {
    super(ApiSpec.API, client);
    this.request = request;
  }

  @Override
  public final Result createFailedResult(Status status) {
    // The failure Status itself serves as the call's result.
    return status;
  }

  @Override
  public final void executeRequest(Api.ApiClient client) throws RemoteException {
    ServiceConnectionImpl serviceConnection = (ServiceConnectionImpl) client;
    StatusCallbackAdapter callback = new StatusCallbackAdapter(this);
    boolean obtained = true;

    // Fills in missing extensions from the producers and serializes the payload;
    // any runtime failure is reported as status 10 instead of reaching the service.
    try {
      // A producer runs only when its extension array is empty, so values already set on the
      // payload are kept; the request object is changed in place.
      if (request.primaryProducer != null && request.payload.primaryExtension.length == 0) {
        request.payload.primaryExtension = request.primaryProducer.produce();
      }

      if (request.secondaryProducer != null && request.payload.secondaryExtension.length == 0) {
        request.payload.secondaryExtension = request.secondaryProducer.produce();
      }

      ProtoMessageLite message = request.payload;

      // The buffer is sized exactly from getSerializedSize before the payload is written.
      byte[] data = new byte[message.getSerializedSize()];
      ProtoMessageLite.toByteArray(message, data, data.length);
      request.serializedData = data;
    } catch (RuntimeException e) {
      obtained = false;
    }

    if (!obtained) {
      this.setFailedResult(new Status(10, "MessageProducer"));
    } else {
      ((ServiceStub) serviceConnection.getService()).send(callback, this.request);
    }
  }
}
