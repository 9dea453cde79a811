package unnamed;

import java.io.IOException;

/**
 * Stand-in for the message base of the clearcut log protos bundled with Play services (a nano
 * message written through CodedOutputBuffer): caches its computed size and copies itself.
 */
public abstract class Message implements Cloneable {

    protected volatile int cachedSize = -1;

    /** The encoded size of the fields; subclasses add theirs to this. */
    protected int computeSerializedSize() {
        return 0;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public void writeTo(CodedOutputBuffer output) throws IOException {
    }

    public Message copyMessage() throws CloneNotSupportedException {
        return (Message) super.clone();
    }

    /** The message's encoding. */
    public static byte[] toByteArray(Message message) {
        byte[] data = new byte[message.getSerializedSize()];
        try {
            message.writeTo(CodedOutputBuffer.newInstance(data));
        } catch (IOException e) {
            throw new IllegalStateException("Writing a message to an array failed", e);
        }
        return data;
    }
}
