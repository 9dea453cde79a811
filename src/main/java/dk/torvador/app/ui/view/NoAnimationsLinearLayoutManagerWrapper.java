/*
 * LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass they need.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoAnimationsLinearLayoutManagerWrapper extends LinearLayoutManager {

    public NoAnimationsLinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
