/*
 * Shows a message's delivery status as an icon at the right of its time label. bind maps the
 * status to a drawable: one check for delivered, two for read, and a white timer icon for failed.
 * It then either attaches that drawable or clears all compound drawables, so a reused row drops an
 * icon left by an earlier item.
 */
package dk.torvador.app.ui.chat.adapters.messages.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.R;

import androidx.core.content.ContextCompat;
import unnamed.ContextBase;
import unnamed.IconRequest;
import unnamed.StatusAware;

public class StatusHelper extends ContextBase<StatusAware> {
    @BindView(R.id.time_text_view)
    FlexDrawablesTextView timeTextView;

    public StatusHelper(Context context, View itemView) {
        super(context);
        ButterKnife.bind(this, itemView);
    }

    public final void bind(final StatusAware item) {
        Drawable drawable = null;

        final Resources resources = context.getResources();

        switch (item.getStatus()) {
            case DELIVERED:
                drawable = resources.getDrawable(R.drawable.ic_chat_message_check);
                break;
            case READ:
                drawable = resources.getDrawable(R.drawable.ic_chat_message_check_double);
                break;
            case FAILED:
                // The failed icon is built in code rather than taken from resources: the Material
                // timer glyph tinted white at size 12.
                drawable = new IconRequest(context)
                        .icon(GoogleMaterial.Icon.gmd_timer)
                        .color(ContextCompat.getColor(context, R.color.white))
                        .size(12);
                break;
            default:
                // do nothing
                break;
        }

        // Any other status leaves drawable null and falls to the clearing branch.
        if (drawable != null) {
            timeTextView.setRightDrawable(drawable);
        } else {
            timeTextView.setCompoundDrawables(null, null, null, null);
        }
    }
}
