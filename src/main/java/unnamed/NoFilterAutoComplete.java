package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An {@link android.widget.MultiAutoCompleteTextView} with completion behavior disabled.
 */
public class NoFilterAutoComplete extends TintedAutoCompleteTextView {

    public NoFilterAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty override: the adapter's filter is never run as the user types.
     */
    @Override
    protected void performFiltering(CharSequence text, int start, int end, int keyCode) {
        // do nothing
    }
}
