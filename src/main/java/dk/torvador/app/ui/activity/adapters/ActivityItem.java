/*
 * Turns one ActivityEntry into a list row: the item copies the entry's name, image URL, creation
 * time, points and viewed flag, reports its layout and view type, and creates a ViewHolder that
 * renders it. The holder's bindView reads those fields directly off the item. It shows createdAt,
 * held in seconds, as a dd/MM/yyyy date, prefixes the points with a plus sign, shades viewed rows
 * gray and loads the image through Glide with a cross-fade. equals and hashCode cover all five
 * copied fields on top of the superclass result, so items built from identical entries compare
 * equal.
 */
package dk.torvador.app.ui.activity.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityEntry;
import unnamed.AdapterItem;
import unnamed.BaseDateItem;
import androidx.core.content.ContextCompat;
import unnamed.BaseViewHolder;
import unnamed.GlideRequestManager;
import unnamed.GlideApp;

public final class ActivityItem extends BaseDateItem {
    /**
     * The default locale is captured when the item is built, and bindView formats every date
     * through this per-item instance.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    String activityName;
    String imageUrl;

    long createdAt;
    long earnedPoints;
    boolean viewed;

    public ActivityItem(ActivityEntry entry) {
        super(entry.getId());
        // initialize runs before the fields are filled, so it must not read them.
        initialize();

        activityName = entry.getActivityName();
        createdAt = entry.getCreatedAt();
        earnedPoints = entry.getEarnedPoints();
        imageUrl = entry.getActivityImageUrl();
        viewed = entry.isViewed();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass comparison runs first, and the copied fields are checked only once it
        // passes.
        if (!super.equals(o)) return false;

        ActivityItem other = (ActivityItem) o;

        if (viewed != other.viewed) return false;
        if (createdAt != other.createdAt) return false;
        if (earnedPoints != other.earnedPoints) return false;

        // This is a null-safe comparison, so two null names count as equal, as do two null image
        // URLs below.
        if (activityName != null ? !activityName.equals(other.activityName) : other.activityName != null)
            return false;
        return imageUrl != null ? imageUrl.equals(other.imageUrl) : other.imageUrl == null;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (viewed ? 1 : 0);
        result = 31 * result + (activityName != null ? activityName.hashCode() : 0);
        // Folds the 64-bit value into an int by XORing its high and low halves. For example,
        // createdAt 1 contributes 1.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (int) (earnedPoints ^ (earnedPoints >>> 32));
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getType() {
        // An id resource serves as the row's view-type value, kept separate from the layout
        // resource returned below.
        return R.id.activity_item_type_container;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_my_activity;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.container)
        LinearLayout linearLayout;

        @BindView(R.id.image)
        ImageView iconImageView;

        @BindView(R.id.name)
        TextView nameTextView;

        @BindView(R.id.date)
        TextView dateTextView;

        @BindView(R.id.label)
        TextView labelTextView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bindView(AdapterItem item, List payloads) {
            // The cast requires that only ActivityItems are bound to this holder; any other item
            // type throws ClassCastException.
            ActivityItem activityItem = (ActivityItem) item;

            // createdAt is stored in seconds
            Date date = new Date(activityItem.createdAt * 1000L);

            nameTextView.setText(activityItem.activityName);
            dateTextView.setText(activityItem.dateFormat.format(date));
            // For example, 25 earned points shows as +25.
            labelTextView.setText(String.format(Locale.getDefault(), "+%d", activityItem.earnedPoints));
            // Because holders are reused across rows, the background is set on every bind so a
            // previous row's shade never carries over.
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, activityItem.viewed ? R.color.app_light_gray_background : R.color.app_white_background));

            // Loading into iconImageView replaces any earlier Glide request on that view when a
            // recycled holder is bound again.
            GlideRequestManager imageRequests = (GlideRequestManager) GlideApp.with(context);
            imageRequests.load(activityItem.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iconImageView);
        }

        @Override
        public final void unbindView(AdapterItem item) {

        }
    }
}
