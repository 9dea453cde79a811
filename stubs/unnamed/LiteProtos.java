package unnamed;

/**
 * Stand-in for the protobuf-lite messages that the clearcut log event carries as fields 9 and 23
 * (its header and details). Their fields are not known here; an empty message encodes to no
 * bytes.
 */
public final class LiteProtos {

    private LiteProtos() {
    }

    public abstract static class LiteMessage {

        public byte[] toByteArray() {
            return new byte[0];
        }

        public int getSerializedSize() {
            return toByteArray().length;
        }
    }

    public static final class Header extends LiteMessage {
    }

    public static final class Details extends LiteMessage {
    }
}
