/*
 * Looks up the three MaterialProgressBar views by id in the given root and stores them in
 * TestActivity's fields. unbind nulls all three, so the activity no longer holds the views.
 */
package dk.torvador.app.ui.test;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.materialProgressBar = (MaterialProgressBar) source.findViewById(R.id.material_progress_bar);
    target.dynamicMaterialProgressBar = (MaterialProgressBar) source.findViewById(R.id.dynamic_material_progress_bar);
    target.normalMaterialProgressBar = (MaterialProgressBar) source.findViewById(R.id.normal_material_progress_bar);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Calling unbind a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialProgressBar = null;
    target.dynamicMaterialProgressBar = null;
    target.normalMaterialProgressBar = null;
  }
}
