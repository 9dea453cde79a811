/*
 * Assigns StatusHelper's time label from the row by id and clears it on unbind; unbinding a second
 * time throws IllegalStateException because the target reference is already gone.
 */
package dk.torvador.app.ui.chat.adapters.messages.helpers;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class StatusHelper_ViewBinding implements Unbinder {
    private StatusHelper target;

    public StatusHelper_ViewBinding(StatusHelper target, View source) {
        this.target = target;
        this.target.timeTextView = source.findViewById(R.id.time_text_view);
    }

    @Override
    public void unbind() {
        StatusHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timeTextView = null;
    }
}
