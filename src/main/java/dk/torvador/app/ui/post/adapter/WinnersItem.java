/*
 * Builds a challenge-results post for the contest winners: a title, a clickable congratulation
 * line with each winner's name, a horizontal row of avatar items, a description with the
 * challenge's points and name, and a confetti animation. WinnersItem copies its data from a
 * Challenge into WinnerItem children. Its ViewHolder renders them and forwards name and avatar
 * clicks to a WinnerClickListener with the winner's id. While bound, it registers with the item's
 * LifecycleListenerSet. Confetti starts on attach, after a layout change, and on resume while
 * attached, and is reset on pause or detach.
 */
package dk.torvador.app.ui.post.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.post.AbstractPostsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.Challenge;
import androidx.core.content.ContextCompat;
import unnamed.Contest;
import unnamed.Divider;
import unnamed.IdentifiableItem;
import unnamed.Identifiable;
import unnamed.ItemAdapter;
import unnamed.ItemClickHook;
import unnamed.ItemList;
import unnamed.ItemSpacingDecoration;
import unnamed.ConfettiUtils;
import unnamed.ListDiffer;
import unnamed.RecyclerViewUtils;
import unnamed.SpanBuilder;
import unnamed.TripleIndexCodec;
import unnamed.ShortUser;

public final class WinnersItem extends IdentifiableItem implements Identifiable {
    /**
     * Filled by updateFromItem. The view holder reads it and copies it into its own inner list on
     * each bind.
     */
    final List<WinnerItem> winners = new ArrayList<>();
    private final ViewHolder.WinnerClickListener winnerClickListener;
    /**
     * The holder adds its lifecycle listener to this set in bindView and removes it in unbindView.
     */
    final AbstractPostsFragment.LifecycleListenerSet callbackRegistry;
    long points;
    String name;
    /**
     * The contest's update time serves as this item's stable id and its sort key.
     */
    private long updatedAt;

    public WinnersItem(Challenge from,
                       ViewHolder.WinnerClickListener winnerClickListener,
                       AbstractPostsFragment.LifecycleListenerSet callbackRegistry) {
        super(TripleIndexCodec.encode(from.getId(), TripleIndexCodec.TripleSlots.THREE));
        initialize();

        this.winnerClickListener = winnerClickListener;
        this.callbackRegistry = callbackRegistry;

        updateFromItem(from);
    }

    /**
     * Assumes the challenge has a contest, since getWin() is dereferenced directly. The list is
     * cleared first, so a repeated call replaces the winners instead of appending, and a null
     * winner list leaves it empty.
     */
    private void updateFromItem(Challenge from) {
        final Contest contest = from.getWin();
        updatedAt = contest.getUpdatedAt();

        final List<ShortUser> winners = contest.getWinners();
        this.winners.clear();
        if (winners != null) {
            for (ShortUser winner : winners) {
                this.winners.add(new WinnerItem(winner));
            }
        }

        points = from.getPoints();
        name = from.getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WinnersItem that = (WinnersItem) o;

        // Because updatedAt and the child list are compared, any change to the contest or its
        // winners makes the item unequal.
        if (updatedAt != that.updatedAt) return false;
        if (points != that.points) return false;
        if (winners != null ? !winners.equals(that.winners) : that.winners != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (winners != null ? winners.hashCode() : 0);
        // Each long is folded into an int by xoring its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        result = 31 * result + (int) (points ^ (points >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public long getStableId() {
        return updatedAt;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View root) {
        return new ViewHolder(root, winnerClickListener);
    }

    @Override
    public int getType() {
        return R.id.item_type_winners;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_winners;
    }

    /**
     * Orders by updatedAt, newest first. With this at 100 and the other at 200, Long.compare(200,
     * 100) is 1, so this sorts after the newer item. The cast assumes the other object is
     * Identifiable.
     */
    @Override
    public int compareTo(Object o) {
        return Long.compare(((Identifiable) o).getStableId(), updatedAt);
    }

    public static class ViewHolder extends BaseViewHolder {
        private final ForegroundColorSpan highlightSpan;
        private final ItemList<WinnerItem> winnerItems;
        final WinnerClickListener winnerClickListener;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.winners_recycler_view)
        RecyclerView winnersRecyclerView;
        @BindView(R.id.winners_text_view)
        TextView winnersTextView;
        @BindView(R.id.description_text_view)
        TextView descriptionTextView;
        @BindView(R.id.konfetti_view)
        KonfettiView konfettiView;
        final int highlightColor;
        /**
         * True between attachToWindow and detachFromWindow. onResume restarts confetti only while
         * it is set.
         */
        private boolean konfettiPending;
        /**
         * Receives resume and pause through the item's LifecycleListenerSet. Pause stops the
         * animation, and resume starts it again if the row is still attached.
         */
        private final AbstractPostsFragment.LifecycleListener lifecycleListener = new AbstractPostsFragment.LifecycleListener() {
            @Override
            public void onResume() {
                if (konfettiPending)
                    startKonfetti();
            }

            @Override
            public void onPause() {
                konfettiView.reset();
            }
        };
        private final Typeface boldTypeface;

        ViewHolder(View itemView, WinnerClickListener winnerClickListener) {
            super(itemView);

            // Every layout change of the confetti view resets it and starts the confetti again.
            konfettiView.addOnLayoutChangeListener(this::onKonfettiLayoutChanged);

            this.winnerClickListener = winnerClickListener;

            final Context context = this.context;
            // The semibold face is loaded once per holder and reused by every bold span built in
            // bindView.
            boldTypeface = TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf");

            // highlightSpan is a single shared instance used only for the congrats text. Names and
            // commas get fresh ForegroundColorSpan objects on each append.
            highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.challenge_title));
            highlightColor = ContextCompat.getColor(context, R.color.link_text_color);

            winnersRecyclerView.setLayoutManager(new LinearLayoutManager(winnersRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            RecyclerViewUtils.disableChangeAnimations(winnersRecyclerView);

            winnerItems = new ItemList<>();
            ItemAdapter winnerAdapter = ItemAdapter.create(winnerItems);

            // Only taps on a winner's avatar image count as clicks, and getClickView returns null
            // for any other holder type. The click reports the WinnerItem identifier, which is the
            // user id.
            winnerAdapter.addEventHook(new ItemClickHook() {
                @Override
                public void onClick(View v, int position, ItemAdapter itemAdapter, AdapterItem item) {
                    final WinnerItem post = (WinnerItem) item;
                    winnerClickListener.onWinnerClick(post.getIdentifier());
                }

                @Override
                public View getClickView(RecyclerView.ViewHolder viewHolder) {
                    return viewHolder instanceof WinnerItem.ViewHolder
                            ? ((WinnerItem.ViewHolder) viewHolder).avatarImageView
                            : null;
                }
            });

            winnersRecyclerView.setAdapter(winnerAdapter);

            // Spacing between avatars comes from the item_winners_list_divider dimension. A single
            // Divider entry replaces whatever the decoration's list held.
            final ItemSpacingDecoration divider = new ItemSpacingDecoration(context.getResources()
                    .getDimensionPixelOffset(R.dimen.item_winners_list_divider), 0);
            List<Divider> dividers = Arrays.asList(new Divider());
            divider.dividers.clear();
            divider.dividers.addAll(dividers);

            winnersRecyclerView.addItemDecoration(divider);

            // LinkMovementMethod is needed for the ClickableSpan names in winnersTextView to
            // receive taps.
            winnersTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // Posting delays the first confetti until the item view's queued message runs, after
            // the holder has been built.
            itemView.post(this::startKonfettiOnPost);
        }

        private void onKonfettiLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            konfettiView.reset();
            startKonfetti();
        }

        private void startKonfettiOnPost() {
            ConfettiUtils.showConfetti(konfettiView);
        }

        private void startKonfetti() {
            ConfettiUtils.showConfetti(konfettiView);
        }

        /**
         * The title uses the plural string only for two or more winners, so zero or one winner
         * gets the singular. The winners line is the congrats text, then a plain space before the
         * first name and a highlighted comma and space before each later name. For winners A and B
         * the pieces are congrats, " ", "A", ", ", "B". Each name is bold, highlighted and
         * clickable.
         */
        @Override
        public void bindView(AdapterItem item, List payloads) {
            final WinnersItem winners = (WinnersItem) item;
            final Context context = this.context;

            winners.callbackRegistry.addListener(lifecycleListener);

            final List<WinnerItem> winnersItems = winners.winners;
            titleTextView.setText(winnersItems.size() > 1
                    ? context.getString(R.string.challenges_winners_plural)
                    : context.getString(R.string.challenges_winners_singular));

            SpanBuilder winnersBuilder = new SpanBuilder();
            winnersBuilder.append(context.getString(R.string.congrats),
                    highlightSpan, new CalligraphyTypefaceSpan(boldTypeface));

            for (int i = 0, winnersCount = winnersItems.size(); i < winnersCount; i++) {
                final WinnerItem winnerItem = winnersItems.get(i);
                if (i == 0)
                    winnersBuilder.appendText(" ");
                else
                    winnersBuilder.append(", ",
                            new ForegroundColorSpan(this.highlightColor),
                            new CalligraphyTypefaceSpan(this.boldTypeface));

                winnersBuilder.append(winnerItem.name,
                        new ForegroundColorSpan(this.highlightColor),
                        new CalligraphyTypefaceSpan(this.boldTypeface),
                        new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint tp) {
                                // Sets only the colour and skips the superclass call, so names are
                                // drawn without the default link underline.
                                tp.setColor(ViewHolder.this.highlightColor);
                            }

                            @Override
                            public void onClick(View widget) {
                                winnerClickListener.onWinnerClick(winnerItem.getIdentifier());
                            }
                        });
            }

            winnersTextView.setText(winnersBuilder);

            // The description string is formatted with the challenge's points followed by its
            // name.
            descriptionTextView.setText(context.getString(R.string.challenges_winners_text,
                    winners.points, winners.name));

            // Brings the inner avatar list in line with this item's winners after the text is set.
            ListDiffer.set(winnerItems, winnersItems);
        }

        /**
         * Pairs with addListener in bindView, so a recycled holder stops receiving resume and
         * pause for this item.
         */
        @Override
        public void unbindView(AdapterItem item) {
            WinnersItem winners = (WinnersItem) item;

            winners.callbackRegistry.removeListener(lifecycleListener);
        }

        /**
         * Clearing konfettiPending stops onResume from restarting confetti for a detached row.
         */
        @Override
        public void detachFromWindow(AdapterItem item) {
            super.detachFromWindow((WinnersItem) item);

            konfettiPending = false;
            konfettiView.reset();
        }

        /**
         * The start is posted so it runs after the current attach work. konfettiPending lets a
         * later resume restart it.
         */
        @Override
        public void attachToWindow(AdapterItem item) {
            super.attachToWindow((WinnersItem) item);

            konfettiPending = true;
            konfettiView.post(this::startKonfetti);
        }

        public interface WinnerClickListener {
            void onWinnerClick(long winnerId);
        }
    }
}
