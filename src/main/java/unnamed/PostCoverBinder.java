/*
 * Loads a post preview image into a notification holder's cover view with Glide, using a
 * cross-fade and center crop.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

public final class PostCoverBinder {

    private final NotificationItem.ViewHolder holder;

    public PostCoverBinder(NotificationItem.ViewHolder holder) {
        this.holder = holder;
    }

    public void bindPost(HasPost notification) {
        // With no post the model passed to Glide is null, so no preview URL is requested.
        PostPreview post = notification.getPost();
        ((GlideRequestManager) GlideApp.with(holder.context))
                .load(post != null ? post.previewUrl : null)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(holder.coverImageView);
    }

}
