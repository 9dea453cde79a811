/*
 * Fills the container field of a ContainerViewStubWrapper from the source view by the
 * R.id.container id, and sets that field back to null on unbind. The binding keeps its target only
 * until unbind, so a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

import im.ene.toro.widget.Container;

public class MixedPostItemHelperImpl$ViewHolderHelper$ContainerViewStubWrapper_ViewBinding implements Unbinder {
  private MixedPostItemHelperImpl.ViewHolderHelper.ContainerViewStubWrapper target;

  public MixedPostItemHelperImpl$ViewHolderHelper$ContainerViewStubWrapper_ViewBinding(
      MixedPostItemHelperImpl.ViewHolderHelper.ContainerViewStubWrapper target, View source) {
    this.target = target;

    target.container = (Container) source.findViewById(R.id.container);
  }

  @Override
  public void unbind() {
    MixedPostItemHelperImpl.ViewHolderHelper.ContainerViewStubWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
