/*
 * Maps menu item resource ids to a fixed set of MenuAction constants, so that a clicked item's id
 * can be turned back into its action. Each constant registers itself in the shared SparseArray
 * while the class initializes, which is why registry must be declared above the constants: static
 * fields initialize in textual order.
 */
package unnamed;

import android.util.SparseArray;

import dk.torvador.app.R;

import java.io.Serializable;

public final class MenuAction implements Serializable {

    // Registry maps resource -> MenuAction
    public static final SparseArray<MenuAction> registry = new SparseArray<>();

    public static final MenuAction ITEMS = register(R.id.menu_action_items);
    public static final MenuAction SCOREBOARD = register(R.id.menu_action_scoreboard);
    public static final MenuAction CHAT = register(R.id.menu_action_chat);
    public static final MenuAction VIDEO = register(R.id.menu_action_video);
    public static final MenuAction NOTIFICATIONS = register(R.id.menu_action_notifications);
    public static final MenuAction MISSIONS = register(R.id.menu_action_missions);
    public static final MenuAction GRID = register(R.id.menu_grid);
    public static final MenuAction SETTINGS = register(R.id.menu_action_settings);
    public static final MenuAction MESSAGES = register(R.id.menu_help);
    public static final MenuAction CLOSE = register(R.id.menu_close);

    public final int resId;

    private MenuAction(int resId) {
        this.resId = resId;
    }

    /**
     * If two constants used the same resId, the later one would replace the earlier one in
     * registry, and fromResId would return only the later one.
     */
    private static MenuAction register(int resId) {
        MenuAction action = new MenuAction(resId);
        registry.append(resId, action);
        return action;
    }

    /**
     * Returns null for any id not registered above, because SparseArray.get yields null for a
     * missing key.
     */
    public static MenuAction fromResId(int resId) {
        return registry.get(resId);
    }

}
