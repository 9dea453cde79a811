/*
 * Holds one image frame plus its metadata; the image is either a raw buffer with its size and
 * format or a bitmap. Frames are made only through the Builder, whose build refuses a frame that
 * has neither. getGrayscaleBuffer turns a bitmap into one luma byte per pixel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

/*
* An image frame backed either by a bitmap or by a raw byte buffer.
*/
public final class VisionFrame {

    /**
     * frameIndex starts at -1 until a frame index is assigned.
     */
    public static final class FrameMetadata {
        public int width;
        public int height;
        public int rotation;
        public int format;
        public int frameIndex = -1;
        public long timestamp;
    }


    /**
     * Each Builder owns one frame and returns that same object from every build call, so setter
     * calls made after build change frames already handed out.
     */
    public final static class Builder {
        /**
         * Holder gives access to an instance despite the private constructor.
         */
        public VisionFrame instance = new VisionFrame();

        /**
         * Sets a raw image buffer of the given size and ImageFormat; a later bitmap would win.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            instance.buffer = data;
            // Size and format go into the frame's metadata; when a bitmap is converted, the
            // bitmap's own size is read instead.
            instance.metadata.width = width;
            instance.metadata.height = height;
            instance.metadata.format = format;
            return this;
        }

        public VisionFrame build() {
            // Only checks that a source is present; the buffer's length is not compared with the
            // width and height.
            if (instance.buffer == null && instance.bitmap == null) {
                throw new IllegalStateException("No image data: set a buffer or a bitmap before building the frame");
            }
            return instance;
        }
    }

    public ByteBuffer buffer = null;
    public Bitmap bitmap = null;
    public FrameMetadata metadata = new FrameMetadata();

    /**
     * A bitmap takes priority; otherwise the raw buffer is returned as is, possibly null.
     */
    public ByteBuffer getGrayscaleBuffer() {
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // One int per pixel; width*height can overflow for very large bitmaps.
            int[] pixels = new int[width * height];
            byte[] gray = new byte[width * height];
            // Reads the whole bitmap with a stride of width, so pixels are in row-major order and
            // index i is x = i % width, y = i / width.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                // Luma weights 0.299, 0.587 and 0.114. Pure white gives 255, which casts to byte
                // -1, so read bytes unsigned.
                final byte intensity = (byte) (
                        Color.red(pixels[i]) * 0.299f +
                                Color.green(pixels[i]) * 0.587f +
                                Color.blue(pixels[i]) * 0.114f
                );
                // Alpha is ignored; e.g. red 200, green 100, blue 50 gives 59.8 + 58.7 + 5.7 =
                // 124.2, which the cast truncates to 124.
                gray[i] = intensity;
            }
            // A new buffer wraps a fresh array on every call, so the conversion repeats each time.
            return ByteBuffer.wrap(gray);
        }
        return buffer;
    }

    /**
     * Private, so frames come only from the Builder.
     */
    private VisionFrame() {

    }

}
