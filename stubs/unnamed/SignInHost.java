package unnamed;

/**
 * Stand-in for the Play services lifecycle fragment host that a sign-in resolution intent is
 * started from; IntentCallback only holds it.
 */
public interface SignInHost {
}
