/*
 * Replaces a text range with this span's own string, drawn as outlined glyphs in its color.
 * getSize measures that string with the layout's paint and records the paint's text size, which
 * draw then uses, so the 80 default applies only until getSize has run; copy duplicates the three
 * values into a new span.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A span which replaces its range with its own text, drawn outlined in a set color.
 */

public final class ColoredTextSpan extends ReplacementSpan {
    

    private static float DEFAULT_SIZE = 80F;
    private static int DEFAULT_COLOR = 0xFF0000FF;

    protected String text = "";
    protected float textSize = DEFAULT_SIZE;
    protected int color = DEFAULT_COLOR;
    


    public final ColoredTextSpan copy() {
        
        ColoredTextSpan newly = new ColoredTextSpan();

        newly.text = this.text;
        newly.textSize = this.textSize;
        newly.color = this.color;

        return newly;
    }

    @Override
    public final int getSize(Paint paint,
        CharSequence text,
        int start,
        int end,
        Paint.FontMetricsInt fm) {

        // Only the stored string is measured: the replaced range and fm are ignored, and an empty
        // string gives width 0.
        int textWidth = (int) paint.measureText(this.text, 0, this.text.length());
        this.textSize = paint.getTextSize();
        return textWidth;
    }

    @Override
    public final void draw(Canvas canvas,
        CharSequence text,
        int start,
        int end,
        float x,
        int top,
        int y,
        int bottom,
        Paint paint) {

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(this.color);
        p.setAntiAlias(true);
        p.setTextSize(this.textSize);
        canvas.drawText(this.text, x, bottom, p);
    }
}
