package unnamed;

import com.google.protobuf.nano.FieldArray;

/**
 * Stand-in for the extendable message base of the clearcut log protos bundled with Play
 * services: a Message that may carry unknown fields. These messages are only built and written
 * here, never parsed, so the unknown fields stay empty.
 */
public abstract class ExtendableMessage extends Message {

    protected FieldArray unknownFields;

    public ExtendableMessage cloneExtendable() throws CloneNotSupportedException {
        ExtendableMessage copy = (ExtendableMessage) super.clone();
        copy.unknownFields = unknownFields == null ? null : unknownFields.clone();
        return copy;
    }
}
