package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Stand-in for the Fabric / Crashlytics SDK's QueueFile: a first-in first-out queue of byte records kept in one file
 * (each record is its length followed by its bytes); the file is rewritten on every change.
 */
public final class QueueFile implements Closeable {

    /** Reads one element. */
    public interface ElementReader {
        void read(InputStream in, int length) throws IOException;
    }

    private final File file;
    private final ArrayDeque<byte[]> elements = new ArrayDeque<>();
    private int usedBytes;

    public QueueFile(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                while (true) {
                    int length = in.readInt();
                    byte[] data = new byte[length];
                    in.readFully(data);
                    elements.add(data);
                    usedBytes += length;
                }
            } catch (EOFException end) {
                // All complete records are read.
            } finally {
                in.close();
            }
        } else {
            write();
        }
    }

    public synchronized void add(byte[] data, int length) throws IOException {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        elements.add(copy);
        usedBytes += length;
        write();
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    /** The bytes held by all elements. */
    public synchronized int size() {
        // Counts bytes here, unlike the Fabric QueueFile, whose size() counts elements and whose
        // usedBytes() gives the bytes in the file.
        return usedBytes;
    }

    public synchronized void remove() throws IOException {
        // An empty queue is left as is here, unlike the Fabric QueueFile, whose remove() throws
        // NoSuchElementException.
        byte[] head = elements.poll();
        if (head != null) {
            usedBytes -= head.length;
            write();
        }
    }

    public synchronized void readElements(ElementReader reader) throws IOException {
        for (byte[] element : elements) {
            reader.read(new ByteArrayInputStream(element), element.length);
        }
    }

    private void write() throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            for (byte[] element : elements) {
                out.writeInt(element.length);
                out.write(element);
            }
        } finally {
            out.close();
        }
    }

    @Override
    public void close() {
    }
}
