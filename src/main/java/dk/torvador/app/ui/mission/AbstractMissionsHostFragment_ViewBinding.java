/*
 * Binds the host fragment's pager and share button fields from its inflated layout, and sends taps
 * on the button to onNewMissionClicked. unbind undoes both and may be called only once.
 */
package dk.torvador.app.ui.mission;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.ShareFloatingActionImageView;

import butterknife.internal.DebouncingOnClickListener;

public class AbstractMissionsHostFragment_ViewBinding implements Unbinder {

    private AbstractMissionsHostFragment target;

    /**
     * Holds the share button so that unbind can detach its click listener after the target's
     * fields have been cleared.
     */
    private View view2131362520;

    public AbstractMissionsHostFragment_ViewBinding(final AbstractMissionsHostFragment target, final View source) {
        this.target = target;

        target.viewPager = source.findViewById(R.id.viewPager);
        View view = source.findViewById(R.id.shareFloatingActionImageView);
        target.shareFloatingActionImageView = (ShareFloatingActionImageView) view;
        view2131362520 = view;
        // Butter Knife's debouncing listener treats rapid repeated taps as a single tap, so the
        // editor is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View v) {
                target.onNewMissionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final AbstractMissionsHostFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.shareFloatingActionImageView = null;

        view2131362520.setOnClickListener(null);
        view2131362520 = null;
    }
}
