package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the clearcut log event parcel: the request context, the event bytes, test codes,
 * package names, experiment ids and tokens. It also carries the lite event and its extension
 * producers until the event is serialized. Written with the field ids that ResultCreator reads.
 */
public final class ServiceResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator CREATOR = new ResultCreator();

    final ConnectionResult context;
    byte[] serializedData;
    final int[] testCodes;
    final String[] packageNames;
    final int[] experimentIds;
    final byte[][] experimentTokens;
    final boolean addPhenotype;
    final ExperimentTokens[] tokens;
    LogEventLite payload = new LogEventLite();
    MessageProducer primaryProducer;
    MessageProducer secondaryProducer;

    ServiceResponse(ConnectionResult context, byte[] serializedData, int[] testCodes, String[] packageNames,
            int[] experimentIds, byte[][] experimentTokens, boolean addPhenotype, ExperimentTokens[] tokens) {
        this.context = context;
        this.serializedData = serializedData;
        this.testCodes = testCodes;
        this.packageNames = packageNames;
        this.experimentIds = experimentIds;
        this.experimentTokens = experimentTokens;
        this.addPhenotype = addPhenotype;
        this.tokens = tokens;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 2, context, flags);
        SafeParcelWriter.writeByteArray(parcel, 3, serializedData);
        SafeParcelWriter.writeIntArray(parcel, 4, testCodes);
        SafeParcelWriter.writeStringArray(parcel, 5, packageNames);
        SafeParcelWriter.writeIntArray(parcel, 6, experimentIds);
        SafeParcelWriter.writeByteArrayArray(parcel, 7, experimentTokens);
        SafeParcelWriter.writeBoolean(parcel, 8, addPhenotype);
        SafeParcelWriter.writeParcelableArray(parcel, 9, tokens, flags);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
