/*
 * Shows one issue as an image tile whose width can grow to fill a flexbox row. bindView sets the
 * tile's flex grow from the item when the RecyclerView lays rows out with a FlexboxLayoutManager,
 * then loads the image URL through Glide with a cross-fade. This class does not override equals or
 * hashCode, and every instance passes 0 as its id.
 */
package dk.torvador.app.ui.profile.adapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;

import dk.torvador.app.R;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import com.bumptech.glide.Glide;
import unnamed.IdentifiableItem;

public final class ProfileIssueItem extends IdentifiableItem {

	public static class ViewHolder extends BaseViewHolder {

		@BindView(R.id.issueImage) ImageView issueImage;

		public ViewHolder(final View itemView) {
			super(itemView);
		}

		@Override
		public void unbindView(final AdapterItem item) {

		}

		@Override
		public void bindView(final AdapterItem item, final List payloads) {
			final ProfileIssueItem issueItem = (ProfileIssueItem) item;
			final ViewGroup.LayoutParams layoutParams = issueImage.getLayoutParams();
			// The params are of the flexbox type only when the list uses a FlexboxLayoutManager;
			// with any other layout manager the flex settings are skipped and only the image is
			// loaded.
			if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
				final FlexboxLayoutManager.LayoutParams fbLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
				fbLayoutParams.setFlexGrow(issueItem.flexGrow);
				// A shrink factor of 0 keeps the tile from being shrunk below its base size when a
				// row is short of space.
				fbLayoutParams.setFlexShrink(0);
			}
			((GlideRequestManager) Glide.with(context))
					.load(issueItem.imageUrl)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(issueImage);
		}
	}

	String imageUrl;
	/**
	 * Share of the row's leftover space this tile takes; for example two tiles with 1 and 3 in a
	 * row with 80px spare get 20px and 60px.
	 */
	float flexGrow;

	protected ProfileIssueItem() {
		super(0L);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View itemView) {
		return new ProfileIssueItem.ViewHolder(itemView);
	}

	@Override
	public final int getType() {
		return R.id.row_profile_extra_issue;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.row_extra_profile_issue_item;
	}
}
