/*
 * Fills the readMoreTextView field of a FastTextViewRecyclerTestActivity row holder from the row
 * view. The holder's constructor triggers this through ButterKnife.bind before it uses the field.
 */
package dk.torvador.app.ui.test;

import android.view.View;

import butterknife.Unbinder;

import com.lsjwzh.widget.text.ReadMoreTextView;

import dk.torvador.app.R;

public class FastTextViewRecyclerTestActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {

    private FastTextViewRecyclerTestActivity.Adapter.ViewHolder target;

    public FastTextViewRecyclerTestActivity$Adapter$ViewHolder_ViewBinding(FastTextViewRecyclerTestActivity.Adapter.ViewHolder target, View source) {
        this.target = target;

        target.readMoreTextView = (ReadMoreTextView) source.findViewById(R.id.read_more_text_view);
    }

    @Override
    public void unbind() {
        FastTextViewRecyclerTestActivity.Adapter.ViewHolder target = this.target;
        // A repeated unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.readMoreTextView = null;
    }
}
