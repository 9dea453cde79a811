/*
 * Extends the base toolbar binding: the base constructor binds first, then htmlTextView is looked
 * up by id. unbind clears htmlTextView before delegating to the base unbind. A repeated call
 * throws IllegalStateException before the base unbind is reached.
 */
package dk.torvador.app.ui.web;

import android.view.View;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SimpleWebReadingActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private SimpleWebReadingActivity target;

  public SimpleWebReadingActivity_ViewBinding(SimpleWebReadingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.htmlTextView = (HtmlTextView) source.findViewById(R.id.htmlTextView);
  }

  @Override
  public void unbind() {
    SimpleWebReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlTextView = null;

    super.unbind();
  }
}
