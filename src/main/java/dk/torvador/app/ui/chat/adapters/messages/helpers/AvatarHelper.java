/*
 * Binds a chat message row's avatar image and optional sender name from a MessageInfo, choosing
 * one of three layouts from the item's selectable and editable flags. The constructor binds the
 * views through ButterKnife and reads the full avatar height once. bind then runs for each item,
 * and every branch sets the visibility of each view, so a recycled row never keeps the previous
 * item's state.
 */
package dk.torvador.app.ui.chat.adapters.messages.helpers;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.torvador.app.R;

import unnamed.ContextBase;
import unnamed.GlideRequestManager;
import unnamed.MessageInfo;
import unnamed.GlideApp;

public class AvatarHelper extends ContextBase<MessageInfo> {
    @BindView(R.id.avatar_image_view)
    public ImageView avatarImageView;
    @BindView(R.id.name_text_view)
    TextView nameTextView;

    private final int avatarHeight;

    public AvatarHelper(Context context, View itemView) {
        super(context);
        ButterKnife.bind(this, itemView);
        // Pixel height restored on rows that show an avatar, because another branch collapses it
        // to zero; getDimensionPixelOffset truncates the dimension to an int.
        this.avatarHeight = itemView.getResources().getDimensionPixelOffset(R.dimen.chat_avatar_size);
    }

    public final void bind(final MessageInfo item) {
        if (item.isSelectable()) {
            if (item.isEditable()) {
                avatarImageView.getLayoutParams().height = avatarHeight;
                // The image URL comes from getStatusLabel; the user_avatar drawable shows while
                // loading and on failure, and circleCrop makes the picture round.
                avatarImageView.setVisibility(View.VISIBLE);
                ((GlideRequestManager) GlideApp.with(context))
                        .load(item.getStatusLabel())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.user_avatar)
                        .error(R.drawable.user_avatar)
                        .circleCrop()
                        .into(avatarImageView);

                // Some row layouts have no name view, so every branch checks it for null; an empty
                // or null body falls back to the unknown title.
                if (nameTextView != null) {
                    String displayName = item.getBody();
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = context.getString(R.string.common_title_unknown);
                    }
                    nameTextView.setText(displayName);
                    nameTextView.setVisibility(View.VISIBLE);
                }
            } else {
                // Zero height with INVISIBLE hides the avatar without removing it from layout; the
                // height set here stays until an editable item restores it.
                avatarImageView.getLayoutParams().height = 0;
                avatarImageView.setVisibility(View.INVISIBLE);

                if (nameTextView != null) {
                    nameTextView.setVisibility(View.GONE);
                }
            }
        } else {
            avatarImageView.setVisibility(View.GONE);

            if (nameTextView != null) {
                nameTextView.setVisibility(View.GONE);
            }
        }
    }
}
