package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

/**
 * Stand-in for AppCompat's package-private AppCompatHintHelper: gives the input method the hint
 * of the nearest parent that carries one when the field has none of its own.
 */
final class EditorInputConnection {
    private EditorInputConnection() {
    }

    static InputConnection wrap(InputConnection connection, EditorInfo outAttrs, View view) {
        if (connection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
            }
        }
        return connection;
    }
}
