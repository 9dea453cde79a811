package unnamed;

/**
 * Stand-in for the Play services dialog redirect base (common.internal.DialogRedirect): a
 * resolution action that runs when the user accepts an error dialog.
 */
public abstract class PendingCallback {

    public abstract void execute();
}
