/*
 * RecyclerView calls this for each child during layout. The offsets depend only on the child's
 * adapter position and the state's item count, never on the views' sizes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spaces the items of a list: horizontal space after each item but the last, vertical space
 * below each item but the last.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    /** Extra dividers drawn by the list; the spacing itself needs none. */
    public List<Object> dividers = new ArrayList<>();

    public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // A child with no adapter position and the last position get no space; with 3 items,
        // positions 0 and 1 get (0, 0, h, v) and position 2 gets zeros.
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.set(0, 0, horizontalSpacing, verticalSpacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
