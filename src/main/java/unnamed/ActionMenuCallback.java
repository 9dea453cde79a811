/*
 * Connects action menu choices to OptionsMenu: each choice passed in becomes a row, and taps go to
 * the callback given at construction.
 */
package unnamed;

/**
 * The list of an action menu dialog: each choice handed in through setAdapter is one row, and a
 * tap hands the dialog, the position and the choice to the callback.
 */
public class ActionMenuCallback extends OptionsMenu<ActionMenuDialog> {

    public ActionMenuCallback(Callback<ActionMenuDialog> callback) {
        super(callback);
    }

    public void setAdapter(ActionMenuDialog item) {
        // Each call adds one more row through OptionsMenu's addItem.
        addItem(item);
    }
}
