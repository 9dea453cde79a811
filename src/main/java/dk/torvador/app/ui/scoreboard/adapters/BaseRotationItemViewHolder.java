/*
 * Shows one badge (image, name, description) as a card with a front and a back layout that flips
 * in 3D when tapped. The constructor loads one pair of flip animators that lasts for the holder's
 * lifetime. bindView puts the card back on its front face and fills in the badge. onCardClicked
 * reuses the same pair with swapped targets to flip either way, and the flipped field records
 * which face is showing.
 */
package dk.torvador.app.ui.scoreboard.adapters;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.AbstractRotationItem;
import unnamed.BadgeItem;

public class BaseRotationItemViewHolder<Item extends AbstractRotationItem> extends BaseViewHolder<Item> {
    private boolean flipped = false;

    private final AnimatorSet frontAnimator;

    private final AnimatorSet backAnimator;

    @BindView(R.id.base_rotation_item_back_linear_layout)
    LinearLayout backLinearLayout;

    @BindView(R.id.base_rotation_item_front_linear_layout)
    LinearLayout frontLinearLayout;

    @BindView(R.id.base_rotation_item_badge_image)
    ImageView badgeImage;

    @BindView(R.id.base_rotation_item_badge_name)
    TextView badgeName;

    @BindView(R.id.base_rotation_item_badge_description)
    TextView badgeDescription;

    protected BaseRotationItemViewHolder(View view) {
        super(view);

        // Loaded once per holder and reused for every flip: frontAnimator always turns the face
        // being hidden, and backAnimator the face being shown.
        frontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_front);
        backAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_back);

        // Camera distance scaled by screen density for the 3D flip
        float scale = context.getResources().getDisplayMetrics().density;
        // Both layouts must already be bound when super(view) returns, or these calls throw; at
        // density 2.0 the distance is 16000.
        frontLinearLayout.setCameraDistance(8000 * scale);
        backLinearLayout.setCameraDistance(8000 * scale);
    }

    @Override
    public void bindView(Item item, List<Object> payloads) {
        // The cast fails at runtime for any item type that is not a BadgeItem, despite the
        // generic bound.
        BadgeItem trophyItem = (BadgeItem) item;

        // Cancelling first stops a flip still running from an earlier item, which would otherwise
        // keep writing to the views after the reset below.
        frontAnimator.cancel();
        backAnimator.cancel();

        // Resting pose: front opaque and facing the viewer, back transparent and turned 180
        // degrees, matching flipped = false.
        backLinearLayout.setAlpha(0);
        frontLinearLayout.setAlpha(1);
        backLinearLayout.setRotationY(180);
        frontLinearLayout.setRotationY(0);
        flipped = false;

        badgeName.setText(trophyItem.name);
        badgeDescription.setText(trophyItem.description);

        if (!trophyItem.earned) {
            loadImage(trophyItem.inactiveImageUrl);
        } else {
            loadImage(trophyItem.imageUrl);
        }
    }

    /**
     * Glide replaces any earlier request on badgeImage, so a recycled holder does not keep loading
     * the previous badge.
     */
    private void loadImage(String image) {
        ((GlideRequestManager) Glide.with(context))
                .load(image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(badgeImage);
    }

    @OnClick
    void onCardClicked() {
        if (!flipped) {
            frontAnimator.setTarget(frontLinearLayout);
            backAnimator.setTarget(backLinearLayout);

            frontAnimator.start();
            backAnimator.start();

            flipped = true;

            frontLinearLayout.setClickable(false);
            backLinearLayout.setClickable(true);
        } else {
            // Flipping back swaps the targets, so the same two animators turn the back away and
            // bring the front into view.
            frontAnimator.setTarget(backLinearLayout);
            backAnimator.setTarget(frontLinearLayout);

            frontAnimator.start();
            backAnimator.start();

            flipped = false;

            frontLinearLayout.setClickable(true);
            backLinearLayout.setClickable(false);
        }
    }

    @Override
    public void unbindView(Item item) {

    }
}
