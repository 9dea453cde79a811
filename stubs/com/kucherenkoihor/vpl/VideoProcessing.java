// Stand-in for VideoProcessing (com.kucherenkoihor.vpl.VideoProcessing), which no registry serves:
// a plain stand-in that reads a video's duration through the platform and writes the requested
// output file as a copy of the input (it does not cut the video).
package com.kucherenkoihor.vpl;

import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessing {

    /** The duration of the video at the path, in whole seconds. */
    public int getDuration(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                throw new IOException("No duration in " + path);
            }
            return (int) (Long.parseLong(millis) / 1000);
        } finally {
            retriever.release();
        }
    }

    /** Writes the output file; the times (in seconds) are not applied by this stand-in. */
    public void trim(String inputPath, String outputPath, double startSeconds, double endSeconds) throws IOException {
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
