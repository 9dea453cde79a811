package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.FieldArray;

import java.io.IOException;

/**
 * Stand-in for the message base of the Mobile Vision logging protos of the second flavour (not
 * served): the cached size, the unknown fields (never filled here, since these messages are only
 * written) and a shallow copy, which also serves as the lite copy. Subclasses add their own
 * fields to size and output.
 */
public abstract class ProtoMessage {
    protected FieldArray unknownFieldData;
    protected int cachedSize = -1;

    protected int computeSerializedSize() {
        return 0;
    }

    public int getSerializedSize() {
        cachedSize = computeSerializedSize();
        return cachedSize;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    }

    public ProtoMessage cloneAsMessage() throws CloneNotSupportedException {
        return (ProtoMessage) super.clone();
    }

    public ProtoMessage cloneAsMessageLite() throws CloneNotSupportedException {
        return cloneAsMessage();
    }
}
