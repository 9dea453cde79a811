// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper.CropImageView), which no
// registry serves: a view that shows an image with a crop window and crops it, rectangle or oval.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image fitted into the view with a crop window over it. Dragging moves the window; with
 * multi-touch, pinching scales it. With a fixed aspect ratio the window keeps that ratio.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * Only OFF and ON exist here. The library's enum also has ON_TOUCH, which shows the guidelines
     * only while the window is touched, and its view starts with ON_TOUCH rather than OFF.
     */
    public enum Guidelines {
        OFF, ON
    }

    /** The outcome of a crop: the source image, the cropped image, or the error that stopped it. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.OFF;
    private boolean fixAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean multiTouch;
    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private float lastX;
    private float lastY;
    private float lastSpan;

    public CropImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * Values below 1 become 1, and the fixed-ratio flag is left alone. The library's view throws
     * IllegalArgumentException for a value of 0 or less and turns the fixed ratio on.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = Math.max(1, aspectX);
        this.aspectY = Math.max(1, aspectY);
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setMultiTouchEnabled(boolean multiTouch) {
        this.multiTouch = multiTouch;
    }

    /** The largest centered window at the aspect ratio (90% of the image when it is free). */
    private void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float cw;
        float ch;
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            cw = Math.min(w, h * ratio);
            ch = cw / ratio;
        } else {
            cw = w * 0.9f;
            ch = h * 0.9f;
        }
        cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        invalidate();
    }

    /** The part of the image under the crop window; outside an oval window it is transparent. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        cropRect.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, oval.getWidth(), oval.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        RectF window = new RectF(imageRect.left + cropRect.left * s, imageRect.top + cropRect.top * s,
                imageRect.left + cropRect.right * s, imageRect.top + cropRect.bottom * s);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            shade.addOval(window, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawOval(window, borderPaint);
        } else {
            shade.addRect(window, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(window, borderPaint);
        }
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, borderPaint);
                canvas.drawLine(window.left, y, window.right, y, borderPaint);
            }
        }
    }

    /**
     * Touches here only move the whole window or pinch-scale it. The library's view also resizes
     * the window by dragging its corners and edges.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float span = event.getPointerCount() > 1
                ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (span > 0 && lastSpan > 0 && multiTouch) {
                scaleWindow(span / lastSpan);
            } else if (event.getPointerCount() == 1) {
                moveWindow((x - lastX) / scale(), (y - lastY) / scale());
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    private void scaleWindow(float factor) {
        float maxFactor = Math.min(bitmap.getWidth() / cropRect.width(), bitmap.getHeight() / cropRect.height());
        factor = Math.max(32 / Math.min(cropRect.width(), cropRect.height()), Math.min(factor, maxFactor));
        float cx = cropRect.centerX();
        float cy = cropRect.centerY();
        float hw = cropRect.width() * factor / 2;
        float hh = cropRect.height() * factor / 2;
        cropRect.set(cx - hw, cy - hh, cx + hw, cy + hh);
        moveWindow(0, 0);
    }
}
