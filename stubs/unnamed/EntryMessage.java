package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Stand-in for a Mobile Vision logging proto message whose fields no caller reads (its generated
 * class is not served): it keeps no fields and skips all it is given.
 */
public final class EntryMessage extends MessageNano {
    private static final EntryMessage[] EMPTY = new EntryMessage[0];

    public static EntryMessage[] emptyArray() {
        return EMPTY;
    }

    @Override
    public EntryMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
