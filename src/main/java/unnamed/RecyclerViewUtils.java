/*
 * Small RecyclerView helpers that turn off change animations and read visible positions from a
 * LinearLayoutManager, including subclasses such as GridLayoutManager.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public final class RecyclerViewUtils {
    /**
     * Only affects animators of type SimpleItemAnimator; others are left as they are.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView){
        RecyclerView.ItemAnimator itemAnimator=recyclerView.getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // Stays 0 when there is no LinearLayoutManager, the same value as a real first position;
        // the manager itself returns -1 (NO_POSITION) when no item is visible.
        int position=0;
        if(layoutManager instanceof LinearLayoutManager){
            position=((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        }
        return position;
    }

    public static int getFirstCompletelyVisiblePosition(RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // Uses the same fallback of 0; an item counts only if it lies fully inside the view.
        int position=0;
        if(layoutManager instanceof LinearLayoutManager){
            position=((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return position;
    }
}
