/*
 * Base fragment that forwards the framework's onViewCreated to a one-argument hook and gives
 * subclasses shortcuts to the context, activity, application and the player state kept on the
 * application. The shortcuts use the require variants, so they throw when called while the
 * fragment is not attached.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import im.ene.toro.exoplayer.ToolbarState;

/**
 * Base of the app's fragments: onViewCreated(Bundle) once the view exists, and access to the host
 * screen and the shared player state.
 */
public abstract class FragmentHost extends Fragment {
    /** Set once onCreate has run. */
    protected boolean initialized;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view is fully set up when subclasses run their hook.
        onViewCreated(savedInstanceState);
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    protected final Context getHostContext() {
        return requireContext();
    }

    protected final Activity getHostActivity() {
        return requireActivity();
    }

    protected final Application getApplication() {
        return requireActivity().getApplication();
    }

    protected final void openIntent(Intent intent) {
        startActivity(intent);
    }

    /** The player state that the post lists share, kept by the application. */
    public ToolbarState getToolbarState() {
        // The application must be a BaseApplication; any other application class makes this cast
        // throw ClassCastException.
        return ((BaseApplication) requireActivity().getApplication()).playerManager;
    }
}
