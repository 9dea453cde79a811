/*
 * Parcelable bundle of experiment tokens: an id, one direct token, five groups of byte-array
 * tokens and an int array of weak tokens. writeToParcel stores them as fields 2 to 9, matching
 * ExperimentTokensCreator. equals compares the id and the direct token exactly. It compares each
 * group as a sorted list of Base64 strings and the ints as a sorted list, so order within a group
 * does not matter and a null group equals an empty one. toString prints every group in stored
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ExperimentTokens extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExperimentTokens> CREATOR = new ExperimentTokensCreator();
    /**
     * Shared zero-length array used for the middle groups of EMPTY.
     */
    private static final byte[][] EMPTY_BYTE_ARRAYS;
    /**
     * Preset instance whose gaia, pseudo, always and other groups are zero-length and whose direct
     * token, weak array and directs group are null.
     */
    private static final ExperimentTokens EMPTY;
    private static final ExperimentAux AUX_A;
    private static final ExperimentAux AUX_B;
    private static final ExperimentAux AUX_C;
    private static final ExperimentAux AUX_D;
    private final int[] weakTokens;
    private final String tokenId;
    private final byte[] directToken;
    private final byte[][] gaiaTokens;
    private final byte[][] otherTokens;
    private final byte[][] directTokens;
    private final byte[][] pseudoTokens;
    private final byte[][] alwaysTokens;

    static {
        EMPTY_BYTE_ARRAYS = new byte[0][];
        EMPTY = new ExperimentTokens("", null, EMPTY_BYTE_ARRAYS, EMPTY_BYTE_ARRAYS, EMPTY_BYTE_ARRAYS, EMPTY_BYTE_ARRAYS, null, null);
        AUX_A = new ExperimentAuxA();
        AUX_B = new ExperimentAuxB();
        AUX_C = new ExperimentAuxC();
        AUX_D = new ExperimentAuxD();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Ids 2 to 9 must stay in step with the switch in ExperimentTokensCreator: weak ints are
        // field 8 and the directs group is field 9.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, tokenId);
        SafeParcelWriter.writeByteArray(parcel, 3, directToken);
        SafeParcelWriter.writeByteArrayArray(parcel, 4, gaiaTokens);
        SafeParcelWriter.writeByteArrayArray(parcel, 5, pseudoTokens);
        SafeParcelWriter.writeByteArrayArray(parcel, 6, alwaysTokens);
        SafeParcelWriter.writeByteArrayArray(parcel, 7, otherTokens);
        SafeParcelWriter.writeIntArray(parcel, 8, weakTokens);
        SafeParcelWriter.writeByteArrayArray(parcel, 9, directTokens);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ExperimentTokens(String tokenId, byte[] directToken, byte[][] gaiaTokens, byte[][] pseudoTokens, byte[][] alwaysTokens, byte[][] otherTokens, int[] weakTokens, byte[][] directTokens) {
        super();
        this.tokenId = tokenId;
        this.directToken = directToken;
        this.gaiaTokens = gaiaTokens;
        this.pseudoTokens = pseudoTokens;
        this.alwaysTokens = alwaysTokens;
        this.otherTokens = otherTokens;
        this.weakTokens = weakTokens;
        this.directTokens = directTokens;
    }

    /**
     * Makes a sorted list so equals ignores order, and returns an empty list for null so a null
     * array equals a zero-length one. Example: {3, 1, 2} and {2, 3, 1} both become [1, 2, 3].
     */
    private static List<Integer> sortedIntList(int[] values) {
        if(values == null) {
            return Collections.emptyList();
        }

        ArrayList list = new ArrayList(values.length);
        int index = 0;
        while(index < values.length) {
            list.add(Integer.valueOf(values[index]));
            ++index;
        }

        Collections.sort(list);
        return ((List)list);
    }

    /**
     * Encodes each token as Base64 and sorts the strings, giving a value that List.equals compares
     * by content regardless of token order. A null array gives an empty list.
     */
    private static List<String> encodeBase64List(byte[][] tokens) {
        if(tokens == null) {
            return Collections.emptyList();
        }

        ArrayList list = new ArrayList(tokens.length);
        int count = tokens.length;
        int index;
        for(index = 0; index < count; ++index) {
            // Flags 3: no padding, no line wrap.
            list.add(Base64.encodeToString(tokens[index], 3));
        }

        Collections.sort(((List)list));
        return ((List)list);
    }

    /**
     * Appends label=('a', 'b') with each token Base64-encoded in stored order. A null array gives
     * label=null and a zero-length array gives label=().
     */
    private static void appendTokens(StringBuilder builder, String label, byte[][] tokens) {
        builder.append(label);
        builder.append("=");
        if(tokens == null) {
            builder.append("null");
            return;
        }

        builder.append("(");
        boolean first = true;
        for(byte[] token : tokens) {
            // The separator is empty only before the first token, so two tokens print as ('x',
            // 'y') with no leading comma.
            String separator = ", ";
            if(first) {
                separator = "";
            }
            builder.append(separator);
            builder.append("\'");
            builder.append(Base64.encodeToString(token, 3));
            builder.append("\'");
            first = false;
        }

        builder.append(")");
    }

    @Override
    public final boolean equals(Object other) {
        // Null and objects of other classes are never equal.
        if(!(other instanceof ExperimentTokens)) {
            return false;
        }

        // Id and direct token must match exactly, with two nulls counting as equal. The four
        // groups and the weak ints go through their sorted forms, so the same tokens in another
        // order still match.
        if(ObjectEquality.equalsNullable(tokenId, ((ExperimentTokens)other).tokenId) && Arrays.equals(directToken, ((ExperimentTokens)other).directToken) && ObjectEquality.equalsNullable(ExperimentTokens.encodeBase64List(gaiaTokens), ExperimentTokens.encodeBase64List(((ExperimentTokens)other).gaiaTokens)) && ObjectEquality.equalsNullable(ExperimentTokens.encodeBase64List(pseudoTokens), ExperimentTokens.encodeBase64List(((ExperimentTokens)other).pseudoTokens)) && ObjectEquality.equalsNullable(ExperimentTokens.encodeBase64List(alwaysTokens), ExperimentTokens.encodeBase64List(((ExperimentTokens)other).alwaysTokens)) && ObjectEquality.equalsNullable(ExperimentTokens.encodeBase64List(otherTokens), ExperimentTokens.encodeBase64List(((ExperimentTokens)other).otherTokens)) && ObjectEquality.equalsNullable(ExperimentTokens.sortedIntList(weakTokens), ExperimentTokens.sortedIntList(((ExperimentTokens)other).weakTokens))) {
            // The directs group is checked last with the same sorted Base64 comparison.
            if(ObjectEquality.equalsNullable(ExperimentTokens.encodeBase64List(directTokens), ExperimentTokens.encodeBase64List(((ExperimentTokens)other).directTokens))) {
                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public final String toString() {
        // Output looks like ExperimentTokens('id', direct='...', GAIA=(...), PSEUDO=(...),
        // ALWAYS=(...), OTHER=(...), weak=(1, 2), directs=(...)).
        StringBuilder builder = new StringBuilder("ExperimentTokens");
        builder.append("(");
        String id = this.tokenId;
        String quotedId;
        if(id == null) {
            quotedId = "null";
        }
        else {
            quotedId = new StringBuilder(String.valueOf(id).length() + 2).append("\'").append(id).append("\'").toString();
        }

        builder.append(quotedId);
        builder.append(", ");
        byte[] direct = this.directToken;
        builder.append("direct");
        builder.append("=");
        String directSuffix;
        // A null token prints null without quotes. Otherwise the opening quote and the Base64 text
        // are appended here, and directSuffix adds only the closing quote.
        if(direct == null) {
            directSuffix = "null";
        }
        else {
            builder.append("\'");
            builder.append(Base64.encodeToString(direct, 3));
            directSuffix = "\'";
        }

        builder.append(directSuffix);
        builder.append(", ");
        ExperimentTokens.appendTokens(builder, "GAIA", this.gaiaTokens);
        builder.append(", ");
        ExperimentTokens.appendTokens(builder, "PSEUDO", this.pseudoTokens);
        builder.append(", ");
        ExperimentTokens.appendTokens(builder, "ALWAYS", this.alwaysTokens);
        builder.append(", ");
        ExperimentTokens.appendTokens(builder, "OTHER", this.otherTokens);
        builder.append(", ");
        int[] weak = this.weakTokens;
        builder.append("weak");
        builder.append("=");
        // Weak ints print in stored order, unlike equals, which sorts them.
        if(weak == null) {
            builder.append("null");
        }
        else {
            builder.append("(");
            boolean first = true;
            int count = weak.length;
            int index = 0;
            while(index < count) {
                int value = weak[index];
                String separator = ", ";
                if(first) {
                    separator = "";
                }

                builder.append(separator);
                builder.append(value);
                first = false;
                ++index;
            }

            builder.append(")");
        }

        builder.append(", ");
        ExperimentTokens.appendTokens(builder, "directs", this.directTokens);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Empty nested interface implemented by the four ExperimentAux classes.
     */
    interface ExperimentAux {
    }
}
