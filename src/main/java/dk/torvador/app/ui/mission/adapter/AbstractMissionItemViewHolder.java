/*
 * Base holder for mission list rows. bindView fills the views shared by all missions: the name, a
 * "valid until" line built from the end time, and the image loaded through Glide. It then passes
 * the item, cast to the subclass's type, to bindMission for row-specific views. unbindView is
 * empty, so nothing is released when a row is recycled.
 */
package dk.torvador.app.ui.mission.adapter;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import java.util.Date;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseMissionItem;
import unnamed.BaseViewHolder;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;

public abstract class AbstractMissionItemViewHolder<I extends BaseMissionItem> extends BaseViewHolder {

    @BindView(dk.torvador.app.R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(dk.torvador.app.R.id.avatarImageView)
    ImageView avatarImageView;
    @BindView(dk.torvador.app.R.id.missionNameTextView)
    TextView missionNameTextView;
    @BindView(dk.torvador.app.R.id.validityTextView)
    TextView validityTextView;
    @BindView(dk.torvador.app.R.id.siteTextView)
    protected TextView siteTextView;
    @BindView(dk.torvador.app.R.id.comingSoonTextView)
    TextView comingSoonTextView;

    @Override
    public final void bindView(@NonNull final AdapterItem item, @NonNull final List payloads) {
        BaseMissionItem missionItem = (BaseMissionItem) item;
        missionNameTextView.setText(missionItem.name);
        // The text is the localized prefix, a space, and endTime read as epoch milliseconds and
        // formatted with the item's own displayDateFormat; for an endTime of 0 the date part is
        // whatever that format gives for the epoch start.
        String validity = String.format("%s %s", context.getString(R.string.mission_valid_until), missionItem.displayDateFormat.format(new Date(missionItem.endTime)));
        validityTextView.setText(validity);

        DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder();
        // With cross-fade enabled, the placeholder fades out as the loaded image fades in, rather
        // than the image drawing over it.
        crossFadeBuilder.setCrossFadeEnabled(true);
        ((GlideRequestManager) Glide.with(context))
                .load(missionItem.imageUrl)
                .placeholder(R.drawable.mission_item_placeholder)
                .error(R.drawable.mission_item_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeBuilder))
                .fitCenter()
                .into(avatarImageView);
        bindMission((I) missionItem);
    }

    protected abstract void bindMission(@NonNull final I missionItem);

    @Override
    public final void unbindView(@NonNull final AdapterItem item) {

    }

    protected AbstractMissionItemViewHolder(@NonNull final View view) {
        super(view);
    }
}
