/*
 * Connects SettingsFragment's views to its handlers. It stores the sound switch in the fragment's
 * field, forwards the switch's checked changes to onSoundsCheckedChanged, and routes clicks on the
 * notifications, tour, about and terms buttons to their handlers. Each view is kept in a field so
 * unbind can detach exactly the listeners set here and drop every reference. unbind may run only
 * once per binding.
 */
package dk.torvador.app.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesSwitch;

import dk.torvador.app.R;

import butterknife.internal.DebouncingOnClickListener;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * Kept so that unbind can reach each view again to clear its listener.
     */
    private View soundsView;
    private View notificationsView;
    private View tourView;
    private View aboutView;
    private View termsView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.sound_switch);
        target.soundsSwitch = (FlexDrawablesSwitch) view;
        soundsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onSoundsCheckedChanged(isChecked);
            }
        });
        // The notifications handler is attached to the view with id lastnotifications_button.
        view = source.findViewById(R.id.lastnotifications_button);
        notificationsView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onNotificationsClicked();
            }
        });
        view = source.findViewById(R.id.tour_button);
        tourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onTourClicked();
            }
        });
        view = source.findViewById(R.id.about_button);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onAboutClicked();
            }
        });
        view = source.findViewById(R.id.terms_button);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onTermsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second call throws, since the first call already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.soundsSwitch = null;

        ((CompoundButton) soundsView).setOnCheckedChangeListener(null);
        soundsView = null;
        notificationsView.setOnClickListener(null);
        notificationsView = null;
        tourView.setOnClickListener(null);
        tourView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        termsView.setOnClickListener(null);
        termsView = null;
    }
}
