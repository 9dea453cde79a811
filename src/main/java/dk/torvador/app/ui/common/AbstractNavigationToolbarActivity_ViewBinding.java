/*
 * Extends the toolbar binding with the content container frame. The parent constructor binds the
 * shared toolbar views first, and unbind clears this field before delegating up; a second unbind
 * throws IllegalStateException.
 */
package dk.torvador.app.ui.common;

import android.view.View;

import dk.torvador.app.R;

public class AbstractNavigationToolbarActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    /**
     * Kept separately because the parent binding's target reference is private to it.
     */
    private AbstractNavigationToolbarActivity target7;

    public AbstractNavigationToolbarActivity_ViewBinding(AbstractNavigationToolbarActivity target, View source) {
        super(target, source);

        this.target7 = target;

        target.containerFrameLayout = source.findViewById(R.id.container_frame_layout);
    }

    @Override
    public void unbind() {
        AbstractNavigationToolbarActivity target7 = this.target7;
        if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target7 = null;

        target7.containerFrameLayout = null;

        super.unbind();
    }
}
