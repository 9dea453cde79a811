// Stand-in for the RecyclerView divider library (builder: with, size, color, hideLastDivider,
// visibilityManager, build, addTo), which no served package provides: draws a solid divider of
// the given size and colour below each item the visibility manager shows.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /** Tells for an item (count, index) whether its divider shows: 0 hides it, any other value shows it. */
    public interface VisibilityManager {
        long itemVisibility(int itemCount, int index);
    }

    private final int size;
    private final Paint paint = new Paint();
    private final boolean hideLast;
    private final VisibilityManager visibilityManager;

    private RecyclerViewDivider(Builder builder) {
        size = builder.size;
        paint.setColor(builder.color);
        hideLast = builder.hideLast;
        visibilityManager = builder.visibilityManager;
    }

    /**
     * The context is ignored, so a size or colour left unset stays 0 (no gap, transparent paint),
     * unlike the library, which takes defaults from the context.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    private boolean shows(int position, int itemCount) {
        if (position == RecyclerView.NO_POSITION || hideLast && position == itemCount - 1) {
            return false;
        }
        return visibilityManager == null || visibilityManager.itemVisibility(itemCount, position) != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean shown = shows(parent.getChildAdapterPosition(view), state.getItemCount());
        outRect.set(0, 0, 0, shown ? size : 0);
    }

    /**
     * Draws only a band under each child, whatever the layout's orientation, unlike the library,
     * which also lays dividers out for horizontal and grid lists.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shows(parent.getChildAdapterPosition(child), state.getItemCount())) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    public static final class Builder {
        private int size;
        private int color;
        private boolean hideLast;
        private VisibilityManager visibilityManager;

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder hideLastDivider() {
            hideLast = true;
            return this;
        }

        public Builder visibilityManager(VisibilityManager manager) {
            visibilityManager = manager;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
