/*
 * A placeholder row shown as a solid light grey block. It reuses ReceiptItemBase for layout and
 * type and only supplies a holder that recolours the frame when it is created.
 */
package dk.torvador.app.ui.common.adapters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dk.torvador.app.R;

import unnamed.ReceiptItemBase;
import androidx.core.content.ContextCompat;

public final class SolidLoadingItem extends ReceiptItemBase {

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  public static class ViewHolder extends ReceiptItemBase.ReceiptViewHolder {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    ViewHolder(View view) {
      super(view);
      // This runs in the constructor, so frameLayout must already be bound when super(view)
      // returns. Otherwise this line throws NullPointerException. The colour is set once per
      // holder, not on every bind.
      frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.greyLight));
    }
  }
}
