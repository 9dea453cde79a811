/*
 * Supplies a view holder base that stores the item view's context and binds ButterKnife fields
 * when constructed, so subclasses can use them at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T extends AdapterItem> extends ItemAdapter.ItemViewHolder<T> {
    public final Context context;

    public BaseViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        ButterKnife.bind(this, view);
    }
}
