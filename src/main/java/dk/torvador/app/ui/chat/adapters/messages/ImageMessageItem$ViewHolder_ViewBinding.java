/*
 * Adds the image view to the base bindings. It is looked up by id at construction and cleared on
 * unbind before the base fields are cleared.
 */
package dk.torvador.app.ui.chat.adapters.messages;

import android.view.View;
import android.widget.ImageView;

import dk.torvador.app.R;

public class ImageMessageItem$ViewHolder_ViewBinding extends BaseMessageItem$ViewHolder_ViewBinding {
    private ImageMessageItem.ViewHolder target;

    public ImageMessageItem$ViewHolder_ViewBinding(ImageMessageItem.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.imageView = (ImageView) source.findViewById(R.id.image_view);
    }

    @Override
    public void unbind() {
        ImageMessageItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        // The base binding keeps its own copy of the target, so it runs its own already-cleared
        // check.
        super.unbind();
    }
}
