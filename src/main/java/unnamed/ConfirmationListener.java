/*
 * Declares a two-way callback for a confirmation answer, positive or negative.
 */
package unnamed;

public interface ConfirmationListener {
    void onPositive();

    void onNegative();
}
