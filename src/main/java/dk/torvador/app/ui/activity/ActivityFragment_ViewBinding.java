/*
 * Binds the fragment's recycler view and swipe-refresh layout from the inflated view by id, and
 * clears both fields on unbind.
 */
package dk.torvador.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ActivityFragment_ViewBinding implements Unbinder {
private ActivityFragment target;

public ActivityFragment_ViewBinding(ActivityFragment target, View view) {
this.target = target;
target.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
target.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
}


    @Override
    public void unbind() {
        ActivityFragment target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment lives on.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
