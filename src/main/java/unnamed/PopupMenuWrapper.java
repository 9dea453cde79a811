/*
 * Wraps a PopupMenu so the listener is looked up at click time: it may be set after construction,
 * and while it is null every click returns false.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu at a view: the caller fills menu, sets menuItemClickListener and shows popup.
 */
public class PopupMenuWrapper {

    public final PopupMenu popup;
    public final Menu menu;
    public PopupMenu.OnMenuItemClickListener menuItemClickListener;

    public PopupMenuWrapper(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        menu = popup.getMenu();
        popup.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item));
    }
}
