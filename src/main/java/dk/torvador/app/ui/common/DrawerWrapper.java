/*
 * Holds the views of a navigation drawer and opens the profile screen for profileId when the
 * avatar is clicked. The constructor binds the annotated fields to views inside the given
 * DrawerLayout. The click handler reads profileId at click time, so callers set it before the user
 * taps.
 */
package dk.torvador.app.ui.common;

import dk.torvador.app.R;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.app.ui.view.ShareProgressBar;

public class DrawerWrapper {

    private final Context context;

    @BindView(R.id.drawer_avatar_image_view) public ImageView avatarImageView;
    @BindView(R.id.drawer_name_text_view) public TextView nameTextView;
    @BindView(R.id.drawer_share_progress_bar) public ShareProgressBar shareProgressBar;
    @BindView(R.id.drawer_avatar_badge_image_view) public ImageView avatarBadgeImageView;
    @BindView(R.id.drawer_progress_badge_image_view) public ImageView progressBadgeImageView;
    @BindView(R.id.drawer_version_text_view) TextView versionTextView;

    public long profileId;

    /**
     * ButterKnife.bind looks views up under drawerView, so that layout has to contain every bound
     * id.
     */
    public DrawerWrapper(Context context, DrawerLayout drawerView) {
        this.context = context;
        ButterKnife.bind(this, drawerView);
    }

    @OnClick
    void onAvatarClicked() {
        context.startActivity(ProfileActivityImpl.createIntent(context, profileId));
    }
}
