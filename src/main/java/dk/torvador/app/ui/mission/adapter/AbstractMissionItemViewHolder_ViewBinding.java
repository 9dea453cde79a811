/*
 * Binds the six shared mission-row views into the holder's fields by id and sets them back to null
 * on unbind. The holder reference is dropped at the start of unbind, so a second call throws
 * IllegalStateException instead of running again.
 */
package dk.torvador.app.ui.mission.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import dk.torvador.app.R;

/**
 * @see AbstractMissionItemViewHolder
 */
public class AbstractMissionItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards means the fields have already been cleared.
     */
    private AbstractMissionItemViewHolder holder;

    public AbstractMissionItemViewHolder_ViewBinding(final AbstractMissionItemViewHolder holder, View content) {
        this.holder = holder;

        // findViewById returns null for an id missing from the row layout, and that null is stored
        // in the field as is.
        holder.constraintLayout = content.findViewById(R.id.constraintLayout);
        holder.avatarImageView = content.findViewById(R.id.avatarImageView);
        holder.missionNameTextView = content.findViewById(R.id.missionNameTextView);
        holder.validityTextView = content.findViewById(R.id.validityTextView);
        holder.siteTextView = content.findViewById(R.id.siteTextView);
        holder.comingSoonTextView = content.findViewById(R.id.comingSoonTextView);
    }

    @Override
    public void unbind() {
        AbstractMissionItemViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.constraintLayout = null;
        holder.avatarImageView = null;
        holder.missionNameTextView = null;
        holder.validityTextView = null;
        holder.siteTextView = null;
        holder.comingSoonTextView = null;
    }
}
