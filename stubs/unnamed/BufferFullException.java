package unnamed;

import java.io.IOException;

/**
 * Stand-in for the out-of-space error of the clearcut proto writer: the buffer ended before the
 * message did.
 */
public final class BufferFullException extends IOException {

    public BufferFullException(int position, int limit) {
        super("Out of space writing a message at position " + position + " of " + limit);
    }
}
