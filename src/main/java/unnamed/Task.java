/*
 * Abstract unit of work with a single run method; DismissDialogTask extends it.
 */
package unnamed;

public abstract class Task {
    public abstract void run();
}
