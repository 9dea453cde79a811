/*
 * Computes what fraction of a player view's area is visible on screen, narrowed to the parent's
 * visible area when the parent is a View.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import im.ene.toro.PlayerHolder;

/**
 * Tells how much of a player's view is on screen inside its parent.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /**
     * The shown part of the player view, clipped to the parent, over the view's whole area: 0
     * when hidden or empty, 1 when fully shown.
     */
    public static float calculateVisibilityFraction(PlayerHolder player, ViewParent parent) {
        final View view = player.getPlayerView();
        if (view == null) {
            return 0f;
        }
        final Rect drawingRect = new Rect();
        view.getDrawingRect(drawingRect);
        // The area comes from the drawing rect, which is the view's full own size, so the result
        // compares clipped on-screen pixels with the whole view.
        final int area = drawingRect.width() * drawingRect.height();
        final Rect shown = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(shown)) {
            return 0f;
        }
        if (parent instanceof View) {
            final Rect parentRect = new Rect();
            // intersect both tests for overlap and shrinks shown in place; no overlap with the
            // parent gives 0. A parent that is not a View skips this step.
            if (!((View) parent).getGlobalVisibleRect(parentRect) || !shown.intersect(parentRect)) {
                return 0f;
            }
        }
        // E.g. a 100x200 view with a 100x50 part shown gives 5000 / 20000 = 0.25.
        return (shown.width() * shown.height()) / (float) area;
    }
}
