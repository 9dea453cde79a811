/*
 * Models one level as a trophy card and binds it to a flippable view holder. The constructor takes
 * the id, name, image URL, description and XP limit from a Level. equals and hashCode compare all
 * of these plus the superclass state, so two items with the same data count as the same. Every
 * subclass shares the nested ViewHolder, which shows the name, description and XP limit as text,
 * loads the image, and flips front and back on tap using one reused pair of animators.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IdentifiableItem;
import unnamed.Level;

public abstract class BaseTrophyItem extends IdentifiableItem {
    String name, image, description;

    long xpLimit;

    protected BaseTrophyItem(Level level) {
        super(level.getId());
        // initialize() runs before the fields below are assigned, so during it name, image and
        // description are still null and xpLimit is 0.
        initialize();

        this.name = level.getName();
        this.image = level.getImage();
        this.xpLimit = level.getXpLimit();
        this.description = level.getDescription();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so two different subclasses built from the same
        // Level are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BaseTrophyItem that = (BaseTrophyItem) o;

        if (xpLimit != that.xpLimit) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        // Folds the long into an int: an xpLimit of 5 gives 5, and 4294967296 (2^32) gives 1
        // because its high word is xored into the low word.
        result = 31 * result + (int) (xpLimit ^ (xpLimit >>> 32));
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder<BaseTrophyItem> {
        private boolean flipped = false;

        private final AnimatorSet frontAnimator;

        private final AnimatorSet backAnimator;

        @BindView(R.id.base_trophy_back_linear_layout)
        LinearLayout backLinearLayout;

        @BindView(R.id.base_trophy_front_linear_layout)
        LinearLayout frontLinearLayout;

        @BindView(R.id.base_trophy_description_text_view)
        TextView descriptionTextView;

        @BindView(R.id.base_trophy_icon_image_view)
        ImageView iconImageView;

        @BindView(R.id.base_trophy_name_text_view)
        TextView nameTextView;

        @BindView(R.id.base_trophy_points_text_view)
        TextView pointsTextView;

        ViewHolder(View view) {
            super(view);

            frontAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_front);
            backAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_back);

            // Camera distance scaled by screen density for the 3D flip
            float scale = context.getResources().getDisplayMetrics().density;
            frontLinearLayout.setCameraDistance(8000 * scale);
            backLinearLayout.setCameraDistance(8000 * scale);
        }

        @Override
        public final void bindView(BaseTrophyItem item, List<Object> payloads) {
            // Stops a flip still running from a previously bound item before the pose is reset, so
            // it cannot overwrite the values set below.
            frontAnimator.cancel();
            backAnimator.cancel();

            backLinearLayout.setAlpha(0);
            frontLinearLayout.setAlpha(1);
            backLinearLayout.setRotationY(180);
            frontLinearLayout.setRotationY(0);
            flipped = false;

            nameTextView.setText(item.name);
            descriptionTextView.setText(item.description);
            // Shown as the plain number, e.g. 1500 becomes "1500".
            pointsTextView.setText(String.valueOf(item.xpLimit));

            ((GlideRequestManager) Glide.with(context))
                    .load(item.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iconImageView);
        }

        @OnClick
        void onCardClicked() {
            if (!flipped) {
                frontAnimator.setTarget(frontLinearLayout);
                // First tap: frontAnimator turns the front away while backAnimator brings the back
                // in; afterwards only the back stays clickable.
                backAnimator.setTarget(backLinearLayout);

                frontAnimator.start();
                backAnimator.start();

                flipped = true;

                frontLinearLayout.setClickable(false);
                backLinearLayout.setClickable(true);
            } else {
                // Second tap reuses the same animators with swapped targets, turning the back away
                // and bringing the front in again.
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
        public final void unbindView(BaseTrophyItem item) {

        }
    }
}
