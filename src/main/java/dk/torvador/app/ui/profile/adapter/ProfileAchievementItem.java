/*
 * Turns one Achievement into a list row: the constructor copies its id, image URL and name,
 * createViewHolder builds a ViewHolder, and bindView shows the name and loads the image through
 * Glide with a cross-fade. getType and getLayoutRes give the adapter the view type id and the
 * layout to inflate for this row. equals and hashCode add the URL and name to the superclass's own
 * equality, so a row with the same id but a changed name or image compares unequal.
 */
package dk.torvador.app.ui.profile.adapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.Achievement;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;
import unnamed.IdentifiableItem;

public final class ProfileAchievementItem extends IdentifiableItem {

	public static class ViewHolder extends BaseViewHolder {

		@BindView(R.id.achievementImage) ImageView achievementImage;
		@BindView(R.id.achievementTitle) TextView achievementTitle;

		public ViewHolder(final View itemView) {
			super(itemView);
		}

		@Override
		public void unbindView(final AdapterItem item) {

		}

	    @Override
	    public void bindView(final AdapterItem item, final List payloads) {
	    	// The cast holds as long as this holder is only bound to ProfileAchievementItem rows,
	    	// which is the item that creates it in createViewHolder.
	    	final ProfileAchievementItem achievementItem = (ProfileAchievementItem) item;
	    	achievementTitle.setText(achievementItem.name);
		    ((GlideRequestManager) Glide.with(context))
				    .load(achievementItem.imageUrl)
				    .transition(DrawableTransitionOptions.withCrossFade())
				    .into(achievementImage);
	    }
	}

	String imageUrl;
	String name;

	public ProfileAchievementItem(Achievement achievement) {
		// The achievement's id goes to the superclass, which keeps it as the row's identity.
		super(achievement.getId());
		imageUrl = achievement.getImageUrl();
		name = achievement.getName();
	}

    @Override
    public boolean equals(final Object o) {
	    if (this==o) {
		    return true;
	    }
	    if (o==null || getClass()!=o.getClass()) {
		    return false;
	    }
	    if (!super.equals(o)) {
		    return false;
	    }
	    final ProfileAchievementItem that = (ProfileAchievementItem) o;
	    // Null-safe comparison: two null URLs count as equal, a null and a non-null one do not.
	    if (imageUrl!=null ? !imageUrl.equals(that.imageUrl) : that.imageUrl!=null) {
		    return false;
	    }
	    return name!=null ? name.equals(that.name) : that.name==null;
    }

    @Override
    public int hashCode() {
	    int result = super.hashCode();
	    // Each field is folded in with the usual 31 multiplier, and a null field adds 0, matching
	    // how equals treats two nulls as equal.
	    result = 31 * result + (imageUrl!=null ? imageUrl.hashCode() : 0);
	    result = 31 * result + (name!=null ? name.hashCode() : 0);
	    return result;
    }

    @Override
	public RecyclerView.ViewHolder createViewHolder(View itemView) {
		return new ProfileAchievementItem.ViewHolder(itemView);
	}

	@Override
	public int getType() {
		return R.id.row_achievement_profile;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.row_extra_profile_achievement_item;
	}
}
