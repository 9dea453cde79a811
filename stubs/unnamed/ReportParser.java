package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Fabric / Crashlytics SDK's native crash report reader: reads a report listing, inlining each listed
 * file through the content reader, and returns the text as bytes.
 */
public final class ReportParser {

    /** Reads a file named by the report. */
    public interface ContentReader {
        String read(File file) throws IOException;
    }

    private final ContentReader contentReader;

    public ReportParser(Context context, ContentReader contentReader) {
        this.contentReader = contentReader;
    }

    public byte[] parse(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            File listed = new File(line.trim());
            text.append(listed.isFile() ? contentReader.read(listed) : line).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
