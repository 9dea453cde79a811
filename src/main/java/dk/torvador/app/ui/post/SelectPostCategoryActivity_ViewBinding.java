/*
 * Attaches the category screen's recycler view after the base toolbar bindings, and nulls it on
 * unbind. The target field is cleared first, so calling unbind twice throws IllegalStateException
 * instead of clearing twice.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class SelectPostCategoryActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private SelectPostCategoryActivity target18;

  public SelectPostCategoryActivity_ViewBinding(SelectPostCategoryActivity target, View source) {
    super(target, source);

    this.target18 = target;

    target.recyclerView = source.findViewById(R.id.select_post_category_recycler_view);
  }

  @Override
  public void unbind() {
    SelectPostCategoryActivity target18 = this.target18;
    if (target18 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target18 = null;

    target18.recyclerView = null;

    super.unbind();
  }
}
