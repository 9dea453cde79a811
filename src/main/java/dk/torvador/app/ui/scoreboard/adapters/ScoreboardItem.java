/*
 * Turns one user's scoreboard entry into a list row. The item copies name, level name, avatar URL,
 * level badge URL and both point totals from a ShortUser, plus the rank and period chosen by the
 * caller. Its ViewHolder shows the total matching that period, colours the rank label by rank and
 * the row by highlighted, and loads the avatar (with a placeholder that also covers failed loads)
 * and badge images. equals and hashCode cover every field, so a change to rank, points, period or
 * highlighted makes it a different item.
 */
package dk.torvador.app.ui.scoreboard.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import dk.torvador.app.R;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IdentifiableItem;
import unnamed.NumberFormatUtils;
import unnamed.ShortUser;
import unnamed.StatsPeriod;

public final class ScoreboardItem extends IdentifiableItem {
    /**
     * Public and mutable, yet part of equals and hashCode; changing it while the item sits in a
     * hash-based collection leaves it filed under its old hash.
     */
    public boolean highlighted;
    /**
     * Supplied by the caller, not taken from the entry.
     */
    final int rank;
    String name, levelName, avatar, levelBadge;
    long points, monthPoints;
    StatsPeriod period;

    public ScoreboardItem(ShortUser entry, int rank, StatsPeriod period) {
        super(entry.getId());
        // initialize runs before any field is assigned.
        initialize();

        this.name = entry.getName();
        this.levelName = entry.getLevelName();
        this.avatar = entry.getAvatar();
        this.levelBadge = entry.getLevelBadge();
        this.points = entry.getPoints();
        this.monthPoints = entry.getMonthPoints();
        this.rank = rank;
        this.period = period;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ScoreboardItem that = (ScoreboardItem) o;

        if (rank != that.rank) return false;
        if (points != that.points) return false;
        if (monthPoints != that.monthPoints) return false;
        if (highlighted != that.highlighted) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (levelName != null ? !levelName.equals(that.levelName) : that.levelName != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (levelBadge != null ? !levelBadge.equals(that.levelBadge) : that.levelBadge != null)
            return false;
        // Enum constants are singletons, so comparing references is enough here.
        return period == that.period;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + rank;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (levelName != null ? levelName.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (levelBadge != null ? levelBadge.hashCode() : 0);
        // The same long-to-int folding is used for both totals; a value of 10 gives 10.
        result = 31 * result + (int) (points ^ (points >>> 32));
        result = 31 * result + (int) (monthPoints ^ (monthPoints >>> 32));
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        return result;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_scoreboard;
    }

    @Override
    public final int getType() {
        // An id resource serves as this item's type value.
        return R.id.scoreboardAdapter;
    }

    /**
     * Holds no state of its own between binds; each bind fully overwrites the row from the item.
     */
    public static class ViewHolder extends BaseViewHolder<ScoreboardItem> {
        @BindView(R.id.scoreboard_root_linear_layout)
        LinearLayout rootLinearLayout;

        @BindView(R.id.scoreboard_badge_image_view)
        ImageView badgeImageView;
        @BindView(R.id.scoreboard_avatar_image_view)
        ImageView avatarImageView;

        @BindView(R.id.scoreboard_name_text_view)
        TextView nameTextView;
        @BindView(R.id.scoreboard_level_name_text_view)
        TextView levelNameTextView;
        @BindView(R.id.scoreboard_label_text_view)
        TextView labelTextView;
        @BindView(R.id.scoreboard_points_text_view)
        TextView pointsTextView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bindView(ScoreboardItem item, List<Object> payloads) {
            nameTextView.setText(item.name);
            levelNameTextView.setText(item.levelName);
            // Rank is shown as plain text, e.g. 3 becomes "3".
            labelTextView.setText(String.valueOf(item.rank));

            final long points;
            // Picks the total for the period: LAST_30_DAYS shows monthPoints, ALL_TIME shows
            // points, and any other constant shows 0. A null period throws NullPointerException
            // from the switch, so the period given to the constructor must be non-null.
            switch (item.period) {
                case LAST_30_DAYS:
                    points = item.monthPoints;
                    break;
                case ALL_TIME:
                    points = item.points;
                    break;
                default:
                    points = 0;
                    break;
            }

            pointsTextView.setText(NumberFormatUtils.formatWithSpaces(points));
            // Each bind sets one of the two backgrounds, so a recycled row does not keep the
            // previous row's highlight.
            rootLinearLayout.setBackgroundResource(item.highlighted ? R.drawable.bg_scoreboard_row_highlighted : R.drawable.bg_scoreboard_row);

            final int labelBg;
            // Ranks 1 and 2 share the top background, and 3 and 4 the next one; rank 5 and any
            // other value, including 0 or negatives, get bg_rank_other.
            switch (item.rank) {
                case 1:
                case 2:
                    labelBg = R.drawable.bg_rank_top;
                    break;
                case 3:
                case 4:
                    labelBg = R.drawable.bg_rank_high;
                    break;
                default:
                    labelBg = R.drawable.bg_rank_other;
                    break;
            }

            labelTextView.setBackgroundResource(labelBg);

            ((GlideRequestManager) Glide.with(context))
                    .load(item.avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .into(avatarImageView);

            ((GlideRequestManager) Glide.with(context))
                    .load(item.levelBadge)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(badgeImageView);
        }

        /**
         * Nothing to release; the next bindView overwrites every text, background and image this
         * one set.
         */
        @Override
        public final void unbindView(ScoreboardItem item) {

        }
    }
}
