package unnamed;

/**
 * Stand-in for the lite message type of the Mobile Vision logging protos (not served): a message
 * that can copy itself.
 */
public interface ProtoMessageLite {
    ProtoMessageLite cloneAsMessageLite() throws CloneNotSupportedException;
}
