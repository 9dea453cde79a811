package unnamed;

/**
 * Callback for changes of the immersive mode.
 */
public interface ImmersiveModeListener {

    /**
     * Called when immersive mode is turned on or off.
     */
    void onImmersiveModeUpdated(boolean isImmersiveMode);
}
