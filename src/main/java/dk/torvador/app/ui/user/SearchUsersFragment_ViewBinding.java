/*
 * Binds the fragment's recycler view and constraint layout from the inflated view, and clears
 * those fields again on unbind.
 */
package dk.torvador.app.ui.user;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import unnamed.R;

public class SearchUsersFragment_ViewBinding implements Unbinder {
	private SearchUsersFragment target;

	public SearchUsersFragment_ViewBinding(SearchUsersFragment target, View source) {
		this.target = target;

		target.recyclerView = source.findViewById(R.id.recycler_view);
		target.constraintLayout = source.findViewById(R.id.constraint_layout);
	}


	@Override
	public void unbind() {
		SearchUsersFragment target = this.target;
		// The target is cleared before the fields, so a second unbind throws instead of running
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.constraintLayout = null;
	}
}
