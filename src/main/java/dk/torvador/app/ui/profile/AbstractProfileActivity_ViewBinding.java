/*
 * Looks up each view by its id, assigns it to the matching AbstractProfileActivity field, and
 * attaches debounced click listeners to the set-avatar image and the "see all" text, which call
 * onChooseAvatarClicked and onIssueSeeAllClicked. The superclass binding runs first. unbind sets
 * target fields and listeners to null, and a second unbind throws.
 */
package dk.torvador.app.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.DebouncingOnClickListener;

public class AbstractProfileActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AbstractProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View setAvatarView;

  private View seeAllView;

  public AbstractProfileActivity_ViewBinding(final AbstractProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.achievementsRecyclerView = (RecyclerView) source.findViewById(R.id.achievements_recycler_view);
    target.issuesRecyclerView = (RecyclerView) source.findViewById(R.id.issues_recycler_view);
    target.avatarImageView = (ImageView) source.findViewById(R.id.avatar_image_view);
    view = source.findViewById(R.id.set_avatar_image_view);
    target.setAvatarImageView = (ImageView) view;
    setAvatarView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap opens the avatar dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onChooseAvatarClicked();
      }
    });
    target.avatarScrimView = source.findViewById(R.id.scrim_view);
    target.avatarLoadingMaterialProgressBar = (MaterialProgressBar) source.findViewById(R.id.loading_material_progress_bar);
    target.experienceTextView = (TextView) source.findViewById(R.id.experience_text_view);
    target.badgeImageView = (ImageView) source.findViewById(R.id.badge_image_view);
    target.badgesTextView = (TextView) source.findViewById(R.id.achievements_text_view);
    target.postsTextView = (TextView) source.findViewById(R.id.posts_text_view);
    view = source.findViewById(R.id.see_all_text_view);
    target.seeAllTextView = (TextView) view;
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onIssueSeeAllClicked();
      }
    });
    target.contentConstraintLayout = (ConstraintLayout) source.findViewById(R.id.content_constraint_layout);
  }

  @Override
  public void unbind() {
    AbstractProfileActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievementsRecyclerView = null;
    target.issuesRecyclerView = null;
    target.avatarImageView = null;
    target.setAvatarImageView = null;
    target.avatarScrimView = null;
    target.avatarLoadingMaterialProgressBar = null;
    target.experienceTextView = null;
    target.badgeImageView = null;
    target.badgesTextView = null;
    target.postsTextView = null;
    target.seeAllTextView = null;
    target.contentConstraintLayout = null;

    // Listeners are removed so that the views no longer call back into the activity.
    setAvatarView.setOnClickListener(null);
    setAvatarView = null;
    seeAllView.setOnClickListener(null);
    seeAllView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
