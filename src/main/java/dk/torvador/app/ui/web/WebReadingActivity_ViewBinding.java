/*
 * Adds advancedWebView to the base toolbar binding: the base binds first, then the web view is
 * looked up by id. unbind nulls the web view field before the base unbind runs, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package dk.torvador.app.ui.web;

import android.view.View;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import im.delight.android.webview.AdvancedWebView;

public class WebReadingActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private WebReadingActivity target;

  public WebReadingActivity_ViewBinding(WebReadingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.advancedWebView = (AdvancedWebView) source.findViewById(R.id.advancedWebView);
  }

  @Override
  public void unbind() {
    WebReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advancedWebView = null;

    super.unbind();
  }
}
