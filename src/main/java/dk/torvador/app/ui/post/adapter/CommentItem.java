/*
 * Turns one comment into a list row showing the author's name, a relative date, text with
 * mentions, the avatar and an optional translate control. The constructor derives the item id from
 * the comment id and then copies the data through bindData, which also clears both translation
 * flags. equals and hashCode cover every data field plus showTranslation and translating, so two
 * items that differ only in those flags are not equal. The ViewHolder gets the item's ItemRenderer
 * and passes the mention callbacks from the text view on to it.
 */
package dk.torvador.app.ui.post.adapter;

import dk.torvador.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import dk.torvador.app.ui.view.mention.ShareMentionTextView;

import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import androidx.transition.ChangeBounds;
import androidx.core.content.ContextCompat;
import unnamed.Comment;
import androidx.transition.TransitionManager;
import com.bumptech.glide.Glide;
import unnamed.GlideRequestManager;
import unnamed.IconRequest;
import unnamed.IdentifiableItem;
import unnamed.ItemRenderer;
import unnamed.LocaleUtils;
import unnamed.PairIndexCodec;
import unnamed.TransitionParams;
import androidx.transition.TransitionSet;

public final class CommentItem extends IdentifiableItem {

    public long userId;
    String userName;
    String userAvatar;
    String text;
    String textTranslation;
    long createdAt;
    String lang;
    public boolean showTranslation;
    public boolean translating;
    private final ItemRenderer renderer;
    private long issueId;

    public CommentItem(Comment comment, ItemRenderer commander) {
        // The superclass id is the comment id encoded with PairIndexCodec slot TWO, not the raw
        // comment id.
        super(PairIndexCodec.encode(comment.getId(), PairIndexCodec.PairSlots.TWO));
        // initialize() runs before renderer and the data fields are assigned, so it cannot rely on
        // any of them.
        initialize();
        renderer = commander;
        bindData(comment);
    }

    /**
     * Overwrites every data field from comment and then resets both translation flags. Binding an
     * existing item to a fresh Comment therefore always drops a translation that was shown or
     * still in progress.
     */
    public final void bindData(Comment comment) {
        issueId = comment.getIssueId();
        userId = comment.getUserId();
        userName = comment.getUserName();
        userAvatar = comment.getUserAvatar();
        text = comment.getText();
        textTranslation = comment.getTextTranslation();
        createdAt = comment.getCreatedAt();
        lang = comment.getLang();
        resetTranslationState();
    }

    private void resetTranslationState() {
        showTranslation = false;
        translating = false;
    }

    @Override
    public final int hashCode() {
        // Longs are folded by xor with their upper 32 bits, and a null String counts as 0. The
        // field set matches equals exactly, so a field added to one must be added to the other.
        int result = super.hashCode();
        result = 31 * result + (int) (issueId ^ (issueId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userAvatar != null ? userAvatar.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (textTranslation != null ? textTranslation.hashCode() : 0);
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (lang != null ? lang.hashCode() : 0);
        result = 31 * result + (showTranslation ? 1 : 0);
        result = 31 * result + (translating ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass comparison runs before any field here, so the fields are only checked
        // once it agrees.
        if (!super.equals(o)) return false;

        CommentItem that = (CommentItem) o;

        if (issueId != that.issueId) return false;
        if (userId != that.userId) return false;
        if (createdAt != that.createdAt) return false;
        if (showTranslation != that.showTranslation) return false;
        if (translating != that.translating) return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (userAvatar != null ? !userAvatar.equals(that.userAvatar) : that.userAvatar != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (textTranslation != null ? !textTranslation.equals(that.textTranslation) : that.textTranslation != null)
            return false;
        return lang != null ? lang.equals(that.lang) : that.lang == null;

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        // The holder keeps this item's renderer and sends it the mention name lookups and profile
        // clicks.
        return new ViewHolder(view, renderer);
    }

    @Override
    public final int getType() {
        return R.id.item_type_comment_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_comment;
    }

    /**
     * As an ItemRenderer itself, the holder is registered with the mention text view and passes
     * each call on to the renderer it was built with.
     */
    public static class ViewHolder extends BaseViewHolder
            implements ItemRenderer {

        @BindView(R.id.comment_avatar_image_view)
        public ImageView avatarImageView;

        @BindView(R.id.comment_text_text_view)
        ShareMentionTextView textTextView;

        @BindView(R.id.comment_translate_text_view)
        public TextView translateTextView;

        @BindView(R.id.comment_constraint_layout)
        public ConstraintLayout constraintLayout;

        @BindView(R.id.comment_name_text_view)
        TextView nameTextView;

        @BindView(R.id.comment_date_text_view)
        TextView dateTextView;

        private final Drawable translateIcon;
        private final ItemRenderer commander;

        public ViewHolder(View view, ItemRenderer commander) {
            super(view);
            this.commander = commander;
            Context context = view.getContext();
            // The translate icon is built once per holder: the gmd_translate glyph, size 16, in
            // the link colour, set as the right-hand drawable of the translate control.
            translateIcon = new IconRequest(context)
                    .icon(GoogleMaterial.Icon.gmd_translate)
                    .color(ContextCompat.getColor(context, R.color.link))
                    .size(16);

            translateTextView.setCompoundDrawables(null, null, translateIcon, null);
            textTextView.setShareMentionCommander(this);
        }

        @Override
        public final void bindView(AdapterItem adapterItem, List payloads) {
            CommentItem item = (CommentItem) adapterItem;
            nameTextView.setText(item.userName);

            // createdAt is in seconds and is scaled to milliseconds, so a value of 60 becomes
            // 60000. MINUTE_IN_MILLIS sets the minimum resolution, so the span is never expressed
            // in seconds.
            CharSequence formattedDate = DateUtils.getRelativeTimeSpanString(
                    item.createdAt * 1000,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS);
            dateTextView.setText(formattedDate);

            // When needsLocaleUpdate returns false for item.lang, the control is hidden and no
            // transition is started.
            boolean needsTranslation = LocaleUtils.needsLocaleUpdate(item.lang);
            String originalText = item.text;
            String translatedText = item.textTranslation;
            boolean selectTranslation = item.showTranslation;

            if (needsTranslation) {

                translateTextView.setVisibility(View.VISIBLE);

                boolean isTranslating = item.translating;
                // The label names the other state: show original while showTranslation is set,
                // translate otherwise.
                if (selectTranslation) {
                    translateTextView.setText(R.string.action_show_original);
                } else {
                    translateTextView.setText(R.string.action_translate);
                }

                // The control stays disabled while item.translating is true. It is enabled again
                // only when the row is bound with the flag cleared.
                if (isTranslating) {
                    translateTextView.setEnabled(false);
                } else {
                    translateTextView.setEnabled(true);
                }

                // beginDelayedTransition has to run before the text is replaced below, because the
                // transition records the starting layout at this point. The change between
                // original and translated text and the resulting bounds change then animate over
                // 125 ms.
                TransitionSet transitionSet = new TransitionSet();
                TransitionParams textParams = new TransitionParams();
                textParams.startOffset = 0;
                textParams.endOffset = 0;
                TransitionManager.beginDelayedTransition(constraintLayout, transitionSet
                        .addTransition(textParams.forView(textTextView))
                        .addTransition(new ChangeBounds())
                        .setDuration(125));
            } else {
                translateTextView.setVisibility(View.GONE);
            }

            // The text is chosen by showTranslation alone, even when the translate control is
            // hidden.
            String text = selectTranslation ? translatedText : originalText;
            textTextView.setTextWithMentions(text, TextView.BufferType.SPANNABLE, true);

            ((GlideRequestManager) Glide.with(context))
                    .load(item.userAvatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.avatar_placeholder)
                    .placeholder(R.drawable.avatar_placeholder)
                    .fitCenter()
                    .into(avatarImageView);
        }

        @Override
        public final String getUserName(long postId) {
            // Delegates to the item's renderer and passes postId through unchanged.
            return commander.getUserName(postId);
        }

        @Override
        public final void onProfileClicked(long authorId) {
            commander.onProfileClicked(authorId);
        }

        /**
         * The holder registers no listeners, so there is nothing to release on detach.
         */
        @Override
        public final void detachFromWindow(AdapterItem item) {
        }

    }

}
