/*
 * Paints a dark bar with two yellow handle strips and keeps the left and right trim positions as
 * fractions of the view's width. A touch moves the nearer handle, clamped so the gap between the
 * handles stays within minProgressDiff and maxProgressDiff. setMaxProgressDiff applies the new
 * upper bound at once, and the getters expose both positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim bar of the video editor: two handles mark the kept part of the video as fractions (0 to 1)
 * of its length; a drag moves the nearer handle, and the kept part stays between the minimum and
 * maximum length.
 */
public class VideoTrimView extends View {

    /** Receives the trim bar's events. */
    public interface Delegate {
    }

    private final Paint barPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float minProgressDiff = 0f;
    private float maxProgressDiff = 1f;
    private Uri videoPath;
    private Delegate delegate;

    public VideoTrimView(Context context) {
        super(context);
        barPaint.setColor(Color.DKGRAY);
        handlePaint.setColor(Color.YELLOW);
        // The minimum height is 48 dp converted to pixels; e.g. a density of 2.0 gives 96 px.
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setVideoPath(Uri uri) {
        videoPath = uri;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMinProgressDiff(float diff) {
        // Takes effect on the next touch; the current positions are left as they are.
        minProgressDiff = diff;
    }

    /** Also shortens the kept part from the right when it is longer than the new maximum. */
    public void setMaxProgressDiff(float diff) {
        maxProgressDiff = diff;
        if (rightProgress - leftProgress > maxProgressDiff) {
            // Keeps the left handle and pulls the right one in; e.g. left 0.2, right 0.9 and a new
            // max of 0.5 give right 0.7.
            rightProgress = Math.min(1f, leftProgress + maxProgressDiff);
            invalidate();
        }
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, and dividing by it would give NaN or infinity, so the
        // event is not consumed.
        if (getWidth() == 0) {
            return false;
        }
        // The touch x as a fraction of the width, clamped to the range 0 to 1.
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        // Ties go to the left handle, so when both handles sit at the same point a drag moves the
        // left one.
        if (Math.abs(x - leftProgress) <= Math.abs(x - rightProgress)) {
            float left = Math.min(x, rightProgress - minProgressDiff);
            // The left handle cannot come closer than minProgressDiff to the right one or lie
            // further than maxProgressDiff from it; e.g. right 0.8, min 0.1, max 0.5 and a touch
            // at 0.1 give max(0.1, 0.3) = 0.3.
            leftProgress = Math.max(Math.max(0f, left), rightProgress - maxProgressDiff);
        } else {
            float right = Math.max(x, leftProgress + minProgressDiff);
            // Mirrors the left case: the right handle is capped at 1 and kept between
            // minProgressDiff and maxProgressDiff from the left handle.
            rightProgress = Math.min(Math.min(1f, right), leftProgress + maxProgressDiff);
        }
        invalidate();
        // Returning true for every event, ACTION_DOWN included, keeps the following move events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, barPaint);
        // Each handle is one sixth of the height wide and is drawn inward from its position, so
        // both handles stay inside the bar at 0 and at 1.
        float handle = height / 6f;
        canvas.drawRect(leftProgress * width, 0, leftProgress * width + handle, height, handlePaint);
        canvas.drawRect(rightProgress * width - handle, 0, rightProgress * width, height, handlePaint);
    }
}
