/*
 * Looks up the CircleIndicator under R.id.circleIndicator in the source view, stores it on an
 * IndicatorViewStubWrapper, and nulls it again on unbind. The target reference is dropped in
 * unbind before the field is cleared, so calling unbind twice throws IllegalStateException.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;
import dk.torvador.app.ui.view.CircleIndicator;

public class MixedPostItemHelperImpl$ViewHolderHelper$IndicatorViewStubWrapper_ViewBinding implements Unbinder {
  private MixedPostItemHelperImpl.ViewHolderHelper.IndicatorViewStubWrapper target;

  public MixedPostItemHelperImpl$ViewHolderHelper$IndicatorViewStubWrapper_ViewBinding(
      MixedPostItemHelperImpl.ViewHolderHelper.IndicatorViewStubWrapper target, View source) {
    this.target = target;

    target.circleIndicator = (CircleIndicator) source.findViewById(R.id.circleIndicator);
  }

  @Override
  public void unbind() {
    MixedPostItemHelperImpl.ViewHolderHelper.IndicatorViewStubWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIndicator = null;
  }
}
