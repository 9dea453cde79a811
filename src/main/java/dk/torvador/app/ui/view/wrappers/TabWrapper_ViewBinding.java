/*
 * Assigns TabWrapper.textView from the inflated view by its id and clears it on unbind. A second
 * unbind throws IllegalStateException since target has been set to null.
 */
package dk.torvador.app.ui.view.wrappers;

import android.view.View;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;

public class TabWrapper_ViewBinding implements Unbinder {
  private TabWrapper target;

  public TabWrapper_ViewBinding(TabWrapper target, View source) {
    this.target = target;

    target.textView = (FlexDrawablesTextView) source.findViewById(R.id.tabLayoutTextView);
  }

  @Override
  public void unbind() {
    TabWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
