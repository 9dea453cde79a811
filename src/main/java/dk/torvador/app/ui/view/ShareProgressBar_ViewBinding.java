/*
 * Binds ShareProgressBar: the constructor fills the progress image and title fields from views
 * found by id under source, and unbind nulls them, which works only once.
 */
package dk.torvador.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

/**
 * ButterKnife view binding for ShareProgressBar.
 */
public class ShareProgressBar_ViewBinding implements Unbinder {

    private ShareProgressBar target;

    public ShareProgressBar_ViewBinding(ShareProgressBar target, View source) {
        this.target = target;

        target.progressImageView = (ImageView) source.findViewById(R.id.progressImageView);
        target.titleTextView = (TextView) source.findViewById(R.id.titleTextView);
    }

    @Override
    public void unbind() {
        ShareProgressBar target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.progressImageView = null;
        target.titleTextView = null;
    }
}
