package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

/**
 * RatingBar, ширина которого при измерении в <code>onMeasure(int, int)</code> задаётся
 * шириной изображения звезды, умноженной на число звёзд.
 */

public final class ScaledRatingBar extends RatingBar {
    private final ProgressBarHelper helper;

    /**
     * Конструктор, который создаёт экземпляр со стилем {@code ratingBarStyle}.
     */

    public ScaledRatingBar(Context context, AttributeSet attrs) {
        // Uses the platform default rating bar style.
        this(context, attrs, R.attr.ratingBarStyle);
    }

    private ScaledRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new ProgressBarHelper(this);
        // The helper reads attributes, including the star bitmap used in onMeasure.
        this.helper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    protected final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = this.helper.bitmap;
        if (bitmap != null) {
            // Width is the star bitmap width times the number of stars, limited by the parent's
            // spec; the height is kept from super.onMeasure.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
