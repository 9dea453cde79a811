package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

/**
 * Stand-in for the nested message of Detail field 4, a generated measurement proto that is not in the sources. Its fields are
 * unknown here: every field read is kept as unknown field data and written back unchanged.
 */
public final class Detail2 extends ExtendableMessageNano<Detail2> {

    private static volatile Detail2[] emptyArray;

    public Detail2() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    public static Detail2[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new Detail2[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public Detail2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Detail2)) {
            return false;
        }
        Detail2 other = (Detail2) o;
        if (unknownFieldData == null || unknownFieldData.isEmpty()) {
            return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        }
        return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public int hashCode() {
        int result = 527 + getClass().getName().hashCode();
        return 31 * result + (unknownFieldData == null || unknownFieldData.isEmpty() ? 0 : unknownFieldData.hashCode());
    }
}
