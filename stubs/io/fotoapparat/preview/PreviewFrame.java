// Stand-in for Fotoapparat's preview Frame (io.fotoapparat.preview.Frame), which no registry serves,
// under the name its callers use.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/** One preview frame: its size and its YV12 image bytes. */
public final class PreviewFrame {
    /**
     * Lacks the rotation Fotoapparat's Frame also carries.
     */
    public final Resolution size;
    public final byte[] image;

    public PreviewFrame(Resolution size, byte[] image) {
        this.size = size;
        this.image = image;
    }
}
