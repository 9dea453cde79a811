/*
 * Interface declaring two no-argument callbacks, onPause and onResume.
 */
package unnamed;

public interface PauseResumeListener {
	void onPause();

	void onResume();
}
