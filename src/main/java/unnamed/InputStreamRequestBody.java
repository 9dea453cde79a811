/*
 * Streams an InputStream as an OkHttp request body and can report upload progress, in percent, to
 * a listener as chunks are written.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class InputStreamRequestBody extends RequestBody {

    private final String mediaType;
    private final InputStream stream;
    private final ProgressListener listener;

    public InputStreamRequestBody(InputStream stream, String mediaType) {
        this(stream, mediaType, null);
    }

    public InputStreamRequestBody(InputStream stream, String mediaType, ProgressListener listener) {
        this.stream = stream;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public final long contentLength() throws IOException {
        // Uses available(), the number of bytes readable without blocking, as the body length.
        return stream.available();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {

        // Progress is reported before each chunk is counted. With 4096 bytes available and
        // 2048-byte reads, the listener sees 0 and then 50, followed by a final 100. If
        // available() is 0, only the final 100 is sent.
        long totalSize = stream.available();
        int read;
        byte[] buf = new byte[2048];
        long total = 0;
        while ((read = stream.read(buf)) != -1) {

            if (listener != null && totalSize > 0) {
                listener.onProgress((int) ((total * 100) / totalSize));
            }

            total += read;
            sink.write(buf, 0, read);
        }
        if (listener != null) {
            listener.onProgress(100);
        }
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Callers can extend this and override onProgress only where needed; by default it does
     * nothing.
     */
    public static abstract class SimpleProgressListener implements ProgressListener {
        @Override
        public void onProgress(int percent) {

        }
    }
}
