/*
 * Animates an ImageView's image matrix: get copies the view's current matrix into one reused
 * field, and set passes the given matrix to setImageMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

/** Property for animating the {@link ImageView}'s imageMatrix properties. */
public final class ImageMatrixProperty extends android.util.Property {
    private final Matrix matrix = new Matrix();
    public ImageMatrixProperty() {super(Matrix.class, "imageMatrixProperty"); }

    @Override
    public final Object get(Object object) {
        ImageView view = (ImageView) object;
        // Every get returns the same Matrix object, so each call overwrites what earlier callers
        // received.
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public final void set(Object object, Object value) {
        ImageView view = (ImageView) object;
        view.setImageMatrix((Matrix) value);

    }
}
