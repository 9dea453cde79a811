// Stand-in for Fotoapparat's FrameProcessor (io.fotoapparat.preview), which no registry serves.
package io.fotoapparat.preview;

/** Gets the preview frames of a running camera, off the main thread. */
public interface FrameProcessor {
    void onFrameAvailable(PreviewFrame frame);
}
