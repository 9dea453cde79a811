/*
 * Base list item for content that shows an image with an upload or processing overlay: a progress
 * bar, a scrim, a retry icon and an optional menu icon. The item carries the state (progress,
 * finished, retryable, menuVisible), and equals and hashCode include every one of them, so a diff
 * treats a change in progress as a changed item. The nested ViewHolder turns that state into view
 * visibility and progress animation on every bind.
 */
package dk.torvador.app.ui.post.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.R;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import unnamed.IdentifiableItem;
import unnamed.KeyboardUtils;
import unnamed.ProgressAnimator;
import androidx.transition.ChangeBounds;

public abstract class BaseContentItem<I extends BaseContentItem, VH extends BaseContentItem.ViewHolder> extends IdentifiableItem<I, VH> {

    /**
     * A percentage. A value of 100 while the item is neither finished nor retryable is shown as an
     * indeterminate bar rather than a full one.
     */
    public int progress;

    public boolean finished;
    public boolean retryable;

    public boolean menuVisible = true;


    protected BaseContentItem(long id) {
        super(id);
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Identity from the superclass is checked first; after that, two items with the same id
        // still differ when any overlay field differs, which lets a payload-free rebind pick up
        // progress changes.
        if (!super.equals(o)) return false;

        BaseContentItem<?, ?> baseContentItem = (BaseContentItem<?, ?>) o;

        if (progress != baseContentItem.progress) return false;
        if (finished != baseContentItem.finished) return false;
        if (retryable != baseContentItem.retryable) return false;
        return menuVisible == baseContentItem.menuVisible;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + progress;
        result = 31 * result + (finished?1:0);
        result = 31 * result + (retryable?1:0);
        result = 31 * result + (menuVisible?1:0);
        return result;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_base_content;
    }


    public abstract static class ViewHolder<I extends BaseContentItem> extends BaseViewHolder {

        private ValueAnimator progressAnimator;

        /**
         * Identifier of the item bound last. It decides whether a progress change is animated
         * (same item) or set at once (holder reused for another item).
         */
        private long lastItemId;

        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.imageView)
        protected ImageView imageView;

        @BindView(R.id.menuImageView)
        ImageView menuImageView;

        @BindView(R.id.scrim)
        View scrimImageView;

        @BindView(R.id.progressBar)
        MaterialProgressBar materialProgressBar;

        @BindView(R.id.retryImageView)
        ImageView retryImageView;

        @Override
        public void bindView(AdapterItem item, List payloads) {
            updateProgress((I) (BaseContentItem) item, payloads);
        }

        @Override
        public final void attachToWindow(AdapterItem item) {
            super.attachToWindow((I) (BaseContentItem) item);
        }

        @Override
        public final void detachFromWindow(AdapterItem item) {
            super.detachFromWindow((I) (BaseContentItem) item);
        }

        /**
         * Uses retryImageView and context right after super, so both must already be set up by the
         * BaseViewHolder constructor. The refresh icon is loaded once per holder, not on each
         * bind.
         */
        public ViewHolder(View view) {
            super(view);

            // create retry drawable
            ((GlideRequestManager) Glide.with(this.retryImageView))
                    .load(new IconRequest(this.context).icon(GoogleMaterial.Icon.gmd_refresh).color(ContextCompat.getColor(this.context, R.color.icon_refresh)).size(24))
                    .into(retryImageView);
        }

        /**
         * Update the progress overlay for the item
         */
        public void updateProgress(I item, List<Object> payloads) {
            long itemId = item.getIdentifier();
            int progress = item.progress;

            // A running animation is cancelled first so two animators never drive the bar at once.
            // The indeterminate mode is then reset, so only the 100 case below turns it back on.
            if (this.progressAnimator != null) {
                this.progressAnimator.cancel();
                this.progressAnimator = null;
            }
            this.materialProgressBar.setIndeterminate(false);

            // animate layout change
            KeyboardUtils.animateLayout(this.constraintLayout, new ChangeBounds().addTarget(this.materialProgressBar)
                    .addTarget(this.retryImageView)
                    .addTarget(this.menuImageView));


            // handle overlay visibilities
            if (!item.finished && !item.retryable) {
                // show progress bar
                this.scrimImageView.setVisibility(View.VISIBLE);
                this.materialProgressBar.setVisibility(View.VISIBLE);

                if (progress != 100) {
                    // animate to progress percentage
                    if (itemId == this.lastItemId) {
                        this.progressAnimator = ProgressAnimator.animateProgress(this.materialProgressBar, this.materialProgressBar.getProgress(), progress);
                        this.progressAnimator.start();
                    }
                    else {
                        this.materialProgressBar.setProgress(progress);
                    }
                }
                else {
                    // processing progress
                    this.materialProgressBar.setIndeterminate(true);
                }
            }
            else {
                if (!item.retryable) {
                    // hide scrim
                    this.scrimImageView.setVisibility(View.GONE);
                }

                // hide progress bar
                this.materialProgressBar.setVisibility(View.GONE);
            }
            this.menuImageView.setVisibility(item.menuVisible ? View.VISIBLE : View.GONE);
            this.retryImageView.setVisibility(item.retryable ? View.VISIBLE : View.GONE);
            // Recorded after all views are updated, so the comparison above always looks at the
            // item bound before this one.
            this.lastItemId = item.getIdentifier();
        }

        public ImageView getMenuImageView() {
            return this.menuImageView;
        }

        public ImageView getRetryImageView() {
            return this.retryImageView;
        }

        @Override
        public final void unbindView(AdapterItem item) {

        }
    }

}
