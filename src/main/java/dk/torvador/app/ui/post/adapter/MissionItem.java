/*
 * Turns a Challenge into a mission card with name, points, description, expiry text, a respond
 * prompt for active missions, a round image and a confetti animation. The end date is parsed once
 * in the constructor. Items sort descending by getStableId, which is Long.MAX_VALUE for ACTIVE and
 * FINISHED missions and the keep date for all others. The holder adds its lifecycle listener to
 * the item's LifecycleListenerSet on bind and removes it on detach. Attach marks confetti as
 * pending and plays it, unbind and onPause reset it, onResume replays it while it is still
 * pending, and every layout pass of the confetti view restarts it.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.ui.post.AbstractPostsFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.Challenge;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestBuilder;
import unnamed.GlideRequestManager;
import unnamed.Identifiable;
import unnamed.IdentifiableItem;
import unnamed.ConfettiUtils;
import com.bumptech.glide.request.RequestOptions;
import unnamed.TripleIndexCodec;

public final class MissionItem extends IdentifiableItem
        implements Identifiable {

    /**
     * Parsing uses a fixed US locale so the yyyy-MM-dd input reads the same on every device. The
     * display format uses the device locale with a day/month/year layout.
     */
    private final SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    String missionName;
    String description;
    public String imageUrl;
    long points;
    long endTime;
    private long keepDate;
    Challenge.ViewStatus viewStatus;

    final AbstractPostsFragment.LifecycleListenerSet lifecycleListeners;

    public MissionItem(Challenge challenge, AbstractPostsFragment.LifecycleListenerSet lifecycleListeners) {
        // The superclass id is the challenge id encoded with TripleIndexCodec slot TWO, not the
        // raw id.
        super(TripleIndexCodec.encode(challenge.getId(), TripleIndexCodec.TripleSlots.TWO));

        this.lifecycleListeners = lifecycleListeners;
        initialize();

        missionName = challenge.getName();
        description = challenge.getDescription();
        imageUrl = challenge.getImageUrl();
        points = challenge.getPoints();

        // If the end date fails to parse, the ParseException is caught and endTime keeps its
        // default of 0.
        try {
            endTime = endDateFormat.parse(challenge.getEndDate()).getTime();
        } catch (ParseException e) {
            Log.getStackTraceString(e);
        }

        keepDate = challenge.getKeepDate();
        viewStatus = challenge.getViewStatusEnum();
    }

    // Active and finished missions sort first; all others by their keep date.
    @Override
    public final long getStableId() {
        // Example: an ACTIVE mission returns Long.MAX_VALUE and a CLOSED one with keepDate 500
        // returns 500, so compareTo puts the active one first. Two ACTIVE or FINISHED missions
        // compare equal.
        switch (viewStatus) {
            case ACTIVE:
                return Long.MAX_VALUE;
            case CLOSED:
                return keepDate;
            case FINISHED_FLOATING:
                return keepDate;
            case FINISHED:
                return Long.MAX_VALUE;
            default:
                return keepDate;
        }
    }

    // Descending by stable id.
    @Override
    public final int compareTo(Object o) {
        // The arguments to Long.compare are swapped to get descending order. o must implement
        // Identifiable, or the cast throws ClassCastException.
        return Long.compare(((Identifiable) o).getStableId(), getStableId());
    }

    @Override
    public final int hashCode() {
        // lifecycleListeners and the two formatters are left out here and in equals, so they do
        // not affect equality.
        int result = super.hashCode();
        result = 31 * result + (missionName != null ? missionName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (int) (points ^ (points >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (int) (keepDate ^ (keepDate >>> 32));
        result = 31 * result + (viewStatus != null ? viewStatus.hashCode() : 0);

        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionItem that = (MissionItem) o;

        if (points != that.points) return false;
        if (endTime != that.endTime) return false;
        if (keepDate != that.keepDate) return false;
        if (missionName != null ? !missionName.equals(that.missionName) : that.missionName != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;

        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;

        // viewStatus is an enum, so a reference comparison is enough, and two null statuses count
        // as equal.
        return viewStatus == that.viewStatus;

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getType() {
        return R.id.item_type_mission_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_post_mission;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mission_mission_name_text_view)
        TextView missionNameTextView;

        @BindView(R.id.mission_avatar_image_view)
        public ImageView avatarImageView;

        @BindView(R.id.mission_points_text_view)
        TextView pointsTextView;

        @BindView(R.id.mission_description_text_view)
        TextView descriptionTextView;

        @BindView(R.id.mission_expiration_text_view)
        TextView expirationTextView;

        @BindView(R.id.mission_respond_text_view)
        public TextView respondTextView;

        @BindView(R.id.mission_konfetti_view)
        KonfettiView konfettiView;

        /**
         * There is one listener instance per holder, so the removal in detachFromWindow targets
         * the same object the bind added. onResume replays confetti only while it is pending.
         */
        private final AbstractPostsFragment.LifecycleListener lifecycleListener =
                new AbstractPostsFragment.LifecycleListener() {
            @Override
            public final void onResume() {
                if (konfettiPending) {
                    playKonfetti();
                }
            }

            @Override
            public final void onPause() {
                konfettiView.reset();
            }
        };

        /**
         * Set on attach and cleared on unbind, so a resume after unbind does not replay confetti.
         */
        private boolean konfettiPending;

        ViewHolder(View view) {
            super(view);
            // The listener ignores all coordinates: on every layout pass the view reports,
            // confetti is reset and replayed, whatever konfettiPending is.
            konfettiView.addOnLayoutChangeListener(this::onKonfettiLayoutChanged);
        }

        private void onKonfettiLayoutChanged(
                View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            konfettiView.reset();
            playKonfetti();
        }

        @Override
        public final void bindView(AdapterItem adapterItem, List payloads) {
            MissionItem item = (MissionItem) adapterItem;

            // The listener is registered on every bind and removed only in detachFromWindow.
            item.lifecycleListeners.addListener(lifecycleListener);

            missionNameTextView.setText(item.missionName);
            // The points value is boxed into a one-element array for the mission_points format
            // argument.
            Object[] formatArguments = {item.points};
            pointsTextView.setText(context.getString(R.string.mission_points, formatArguments));
            descriptionTextView.setText(item.description);

            // Both FINISHED and FINISHED_FLOATING show the ended text. Every other status shows
            // the mission_ends label, a space, and the end date in the display format.
            boolean timedOut = item.viewStatus == Challenge.ViewStatus.FINISHED
                    || item.viewStatus == Challenge.ViewStatus.FINISHED_FLOATING;

            String formattedDate;
            if (timedOut) {
                formattedDate = context.getString(R.string.mission_ended);

            } else {
                String formattedExpiration = context.getString(R.string.mission_ends);
                // endTime holds milliseconds from the constructor's parse, or 0 if that parse
                // failed.
                String endDate = item.displayDateFormat.format(new Date(item.endTime));
                formattedDate = String.format("%s %s", formattedExpiration, endDate);
            }

            expirationTextView.setText(formattedDate);

            // The respond prompt is shown only for ACTIVE missions. It is GONE otherwise, so it
            // takes up no space.
            boolean active = item.viewStatus == Challenge.ViewStatus.ACTIVE;
            respondTextView.setVisibility(active ? View.VISIBLE : View.GONE);

            // The same mission placeholder covers both the loading and the error state. The
            // request uses the image view's own context.
            GlideRequestBuilder<Drawable> request = ((GlideRequestManager) Glide.with(avatarImageView.getContext()))
                    .load(item.imageUrl)
                    .placeholder(R.drawable.mission_placeholder)
                    .error(R.drawable.mission_placeholder);
            RequestOptions optionsBuilder = new RequestOptions();
            optionsBuilder = optionsBuilder.circleCrop();
            request.fitCenter()
                    .apply(optionsBuilder).transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarImageView);
        }

        /**
         * Undoes the registration from bindView, so the item's set no longer calls this holder's
         * listener.
         */
        @Override
        public final void detachFromWindow(AdapterItem item) {
            ((MissionItem) item).lifecycleListeners.removeListener(lifecycleListener);
        }

        /**
         * The pending flag is cleared before the reset, so a later onResume cannot restart
         * confetti for an unbound holder.
         */
        @Override
        public final void unbindView(AdapterItem item) {
            super.unbindView(item);
            konfettiPending = false;
            konfettiView.reset();
        }

        /**
         * Marks confetti as pending and posts playKonfetti to the view's message queue. The
         * animation therefore starts on a later main-thread pass, not inside the attach call.
         */
        @Override
        public final void attachToWindow(AdapterItem item) {
            super.attachToWindow(item);
            konfettiPending = true;
            konfettiView.post(this::playKonfetti);
        }

        /**
         * All three triggers (attach, onResume and layout changes) come through here to
         * ConfettiUtils.
         */
        private void playKonfetti() {
            ConfettiUtils.showConfetti(konfettiView);
        }

    }


}
