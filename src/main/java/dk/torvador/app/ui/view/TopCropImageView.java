/*
 * Shows its drawable scaled by one uniform factor through the image matrix, with no translation,
 * so the image keeps its top-left corner at the view's own and any overflow is cut off at the
 * right or bottom. The scale is worked out again when the frame changes and again after layout.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        cropToTop();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so getWidth and getHeight still give the old size here; the
        // call in onLayout then uses the new size.
        cropToTop();
        return super.setFrame(l, t, r, b);
    }

    // Scales the drawable to fill the view without translation, so it stays anchored at the top.
    private void cropToTop() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        Matrix matrix = getImageMatrix();
        float scaleFactor;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Compares the two aspect ratios by cross-multiplying and picks the larger scale, so the
        // view is fully covered. Example: a 200x100 drawable in a 100x100 view gives 20000 >
        // 10000, so the scale is 1 and the extra width is cropped on the right.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scaleFactor = (float) viewHeight / (float) drawableHeight;
        } else {
            scaleFactor = (float) viewWidth / (float) drawableWidth;
        }
        matrix.setScale(scaleFactor, scaleFactor);
        setImageMatrix(matrix);
    }
}
