/*
 * Callbacks for mute changes and for volume changes; the volume callback also reports the mute
 * state.
 */
package unnamed;

public interface VideoStateListener {
    void onMuteChanged(boolean muted);

    void onVolumeChanged(boolean muted, float volume);
}
