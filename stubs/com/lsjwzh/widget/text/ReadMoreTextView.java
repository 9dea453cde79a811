// Stand-in for ReadMoreTextView (com.lsjwzh.widget.text.ReadMoreTextView), which no registry
// serves: a text view that shows at most maxLines lines, ends a cut text with a "more" span and an
// expanded one with a "less" span.
package com.lsjwzh.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its text with a StaticLayout. A tap on the "more" span calls its onClick and expands the
 * view, a tap on the "less" span collapses it; taps on ClickableSpans of the text reach them.
 * Setting a new text collapses the view again.
 */
public class ReadMoreTextView extends View {
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    /** True while the whole text is shown after a tap on the "more" span. */
    public boolean expanded;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private int maxLines = Integer.MAX_VALUE;
    private ReplacementSpan ellipsisSpan;
    private ReplacementSpan collapseSpan;
    private Layout layout;
    private int shownLines;
    private int layoutWidth = -1;

    /** A span that draws a label, e.g. "... more"; onClick runs when the label is tapped. */
    public static class EllipsisSpan extends ReplacementSpan {
        private final String label;

        public EllipsisSpan(String label) {
            this.label = label;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) Math.ceil(paint.measureText(label));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(label, x, y, paint);
        }

        public void onClick(View view) {
        }
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
    }

    public void setText(CharSequence text) {
        this.text = text != null ? text : "";
        expanded = false;
        relayout();
    }

    public CharSequence getText() {
        return text;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        relayout();
    }

    public void setCustomEllipsisSpan(ReplacementSpan span) {
        ellipsisSpan = span;
        relayout();
    }

    public void setCustomCollapseSpan(ReplacementSpan span) {
        collapseSpan = span;
        relayout();
    }

    private void relayout() {
        layoutWidth = -1;
        requestLayout();
        invalidate();
    }

    private StaticLayout make(CharSequence source, int width) {
        return StaticLayout.Builder.obtain(source, 0, source.length(), paint, Math.max(0, width)).build();
    }

    private static CharSequence withSpan(CharSequence head, ReplacementSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(head);
        int start = builder.length();
        builder.append('\uFFFC');
        builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Lays the text out for the width; a cut text is shortened until the "more" span fits. */
    private void build(int width) {
        layoutWidth = width;
        StaticLayout full = make(text, width);
        if (!expanded && full.getLineCount() > maxLines) {
            if (ellipsisSpan == null) {
                layout = full;
                shownLines = maxLines;
                return;
            }
            int cut = full.getLineEnd(maxLines - 1);
            StaticLayout cutLayout;
            do {
                cutLayout = make(withSpan(text.subSequence(0, cut), ellipsisSpan), width);
                cut--;
            } while (cutLayout.getLineCount() > maxLines && cut > 0);
            layout = cutLayout;
        } else if (expanded && collapseSpan != null) {
            layout = make(withSpan(text, collapseSpan), width);
        } else {
            layout = full;
        }
        shownLines = Math.min(layout.getLineCount(), expanded ? Integer.MAX_VALUE : maxLines);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + padding
                : MeasureSpec.getSize(widthMeasureSpec);
        build(width - padding);
        int height = getPaddingTop() + getPaddingBottom() + (shownLines > 0 ? layout.getLineBottom(shownLines - 1) : 0);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (layout == null || layoutWidth != width) {
            build(width);
        }
        if (shownLines == 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.clipRect(0, 0, width, layout.getLineBottom(shownLines - 1));
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object target = spanAt(event.getX(), event.getY());
        if (target == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (target == ellipsisSpan && !expanded) {
                if (target instanceof EllipsisSpan) {
                    ((EllipsisSpan) target).onClick(this);
                }
                expanded = true;
                relayout();
            } else if (target == collapseSpan && expanded) {
                if (target instanceof EllipsisSpan) {
                    ((EllipsisSpan) target).onClick(this);
                }
                expanded = false;
                relayout();
            } else if (target instanceof ClickableSpan) {
                ((ClickableSpan) target).onClick(this);
            }
        }
        return true;
    }

    private Object spanAt(float x, float y) {
        if (layout == null || shownLines == 0 || !(layout.getText() instanceof Spanned)) {
            return null;
        }
        int line = Math.min(layout.getLineForVertical((int) y - getPaddingTop()), shownLines - 1);
        float lineX = x - getPaddingLeft();
        if (lineX < layout.getLineLeft(line) || lineX > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, lineX);
        Spanned spanned = (Spanned) layout.getText();
        for (int at = Math.max(0, offset - 1); at <= Math.min(offset, spanned.length()); at++) {
            for (Object span : spanned.getSpans(at, at, Object.class)) {
                if ((span == ellipsisSpan || span == collapseSpan || span instanceof ClickableSpan)
                        && spanned.getSpanStart(span) <= at && at < spanned.getSpanEnd(span)) {
                    return span;
                }
            }
        }
        return null;
    }
}
