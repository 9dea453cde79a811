/*
 * Connects the create-post layout to CreatePostActivity. The constructor looks up each bound view
 * by id, stores it in the activity's fields, and wires the loading-state label to
 * onSitesLoadingStateClick. unbind reverses this once, clearing the fields and the listener.
 */
package dk.torvador.app.ui.post;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;
import dk.torvador.app.ui.view.mention.ShareMentionEditText;

import butterknife.internal.DebouncingOnClickListener;

public class CreatePostActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private CreatePostActivity target;

    /**
     * Keeps the clickable label so unbind can detach its listener after the target's fields have
     * been cleared.
     */
    private View view2131362622;

    public CreatePostActivity_ViewBinding(final CreatePostActivity target, View source) {
        super(target, source);

        this.target = target;

        target.constraintLayout = (ConstraintLayout) source.findViewById(R.id.layout);
        target.contentRecyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.descriptionEditText = (ShareMentionEditText) source.findViewById(R.id.review);
        target.sitesRecyclerView = (RecyclerView) source.findViewById(R.id.choose_sites);
        View view;
        view = source.findViewById(R.id.site_loading_state);
        target.siteLoadingStateTextView = (TextView) view;
        view2131362622 = view;
        // The debouncing listener keeps rapid repeated taps from each reaching the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onSitesLoadingStateClick();
            }
        });
        target.chooseSiteTitleTextView = (TextView) source.findViewById(R.id.share_choose_sites_text);
    }

    @Override
    public void unbind() {
        CreatePostActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayout = null;
        target.contentRecyclerView = null;
        target.descriptionEditText = null;
        target.sitesRecyclerView = null;
        target.siteLoadingStateTextView = null;
        target.chooseSiteTitleTextView = null;

        view2131362622.setOnClickListener(null);
        view2131362622 = null;

        super.unbind();
    }
}
