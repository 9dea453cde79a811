/*
 * Reserves and paints spacing between list rows. A Builder collects the gap size (one
 * density-independent pixel by default), an optional colour and an optional resolver, and build()
 * fixes them in the decoration. attachTo adds the decoration to a RecyclerView, which then calls
 * getItemOffsets to reserve space and onDraw to paint it. Both calls decide through hasDivider, so
 * the painted strip always falls inside the space reserved for it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divides the rows of a list: a gap (drawn in a colour when one is set) after each row that has a
 * divider. A resolver gives each position an id from the item count and the position; id 0 means
 * no divider. Without a resolver every row but the last has one. The gap goes below a row, or
 * after it in a horizontal list.
 */
public class AutoPlayManager extends RecyclerView.ItemDecoration {

    public interface ItemIdResolver {
        long resolve(int itemCount, int position);
    }

    /**
     * Gap thickness in pixels, used both as the reserved offset and as the painted strip's width
     * or height.
     */
    private final int size;
    private final ItemIdResolver resolver;
    /**
     * Null when the colour is 0; the gap is then still reserved but left blank.
     */
    private final Paint paint;

    AutoPlayManager(int size, int color, ItemIdResolver resolver) {
        this.size = size;
        this.resolver = resolver;
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        } else {
            paint = null;
        }
    }

    /**
     * with, of, create, from and forActivity are identical factories, and each returns a fresh
     * Builder with its own default size.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder of(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public static Builder forActivity(Context context) {
        return new Builder(context);
    }

    boolean hasDivider(int position, int itemCount) {
        // A view being removed or not yet bound reports NO_POSITION, and such a view gets no gap.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // With no resolver and 4 items, positions 0 to 2 answer true and position 3 answers false.
        // With a resolver, only zero versus non-zero matters: ids 7 and -1 both give a gap.
        return resolver != null ? resolver.resolve(itemCount, position) != 0 : position < itemCount - 1;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager, including a vertical LinearLayoutManager, is treated as
        // vertical.
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Starts from no offset on every side, so only the side chosen below gets space.
        outRect.set(0, 0, 0, 0);
        if (hasDivider(parent.getChildAdapterPosition(view), state.getItemCount())) {
            if (isHorizontal(parent)) {
                outRect.right = size;
            } else {
                outRect.bottom = size;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        // Only children currently laid out are visited, so rows off screen are never drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) {
                continue;
            }
            if (horizontal) {
                // The strip starts at the child's right edge and spans size pixels, which is
                // exactly the space reserved by getItemOffsets.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    /** Adds the decoration once; a later call lays the rows out again. */
    public void attachTo(RecyclerView recyclerView) {
        // Compares each installed decoration by identity, so one instance is never added twice.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) == this) {
                recyclerView.invalidateItemDecorations();
                return;
            }
        }
        recyclerView.addItemDecoration(this);
    }

    public void attach(RecyclerView recyclerView) {
        attachTo(recyclerView);
    }

    public void checkVisibility(RecyclerView recyclerView) {
        attachTo(recyclerView);
    }

    public static class Builder {
        private int size;
        private int color;
        private ItemIdResolver resolver;

        Builder(Context context) {
            // Converts 1 dp to pixels for this screen. The int cast truncates, so the gap is 1
            // pixel at density 1.5 and 3 pixels at density 3.0.
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        }

        /**
         * builder, configure, newBuilder, useDefaults and withDefaults change nothing and return
         * this builder.
         */
        public Builder builder() {
            return this;
        }

        public Builder configure() {
            return this;
        }

        public Builder newBuilder() {
            return this;
        }

        public Builder useDefaults() {
            return this;
        }

        public Builder withDefaults() {
            return this;
        }

        /**
         * Every resolver alias below stores into this one field; whatever the name, the returned
         * value is only tested against 0.
         */
        public Builder setItemIdResolver(ItemIdResolver resolver) {
            this.resolver = resolver;
            return this;
        }

        public Builder setViewTypeResolver(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder setSectionIdProvider(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder itemTypeResolver(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder setSpanSizeProvider(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder setSpanSizeLookup(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder setItemIdLookup(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        public Builder setItemIdProvider(ItemIdResolver resolver) {
            return setItemIdResolver(resolver);
        }

        /** The gap in pixels. */
        public Builder spacing(int size) {
            this.size = size;
            return this;
        }

        public Builder setOffset(int size) {
            return spacing(size);
        }

        public Builder setThreshold(int size) {
            return spacing(size);
        }

        public Builder setPadding(int size) {
            return spacing(size);
        }

        /**
         * A colour of 0 leaves the decoration without a paint, so the gap stays blank.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public AutoPlayManager build() {
            return new AutoPlayManager(size, color, resolver);
        }
    }
}
