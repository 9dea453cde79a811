/*
 * Inflates a standalone tab layout and binds its text view. A tab's label can then be set with a
 * chained call such as new TabWrapper(context).setTextResource(id).
 */
package dk.torvador.app.ui.view.wrappers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;

public class TabWrapper {

    @BindView(R.id.tabLayoutTextView) public FlexDrawablesTextView textView;

    @SuppressLint("InflateParams")
    public TabWrapper(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated with a null root, so the layout is attached nowhere and layout params on
            // its root element are not applied. The lint warning for this is suppressed above.
            View contentLayout = inflater.inflate(R.layout.item_tabs_layout, null);
            ButterKnife.bind(this, contentLayout);
        }
    }

    public final TabWrapper setTextResource(@StringRes int stringResource) {
        textView.setText(stringResource);

        return this;
    }
}
