/*
 * Declares the toolbar controls a host offers its fragments: title and subtitle, forward action
 * text, menu, progress, visibility, theme, height, a custom view, a click listener and the content
 * container. BaseImageFragment looks for this on its parent fragment and then on its activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ToolbarContainer {
    void setSubtitle(CharSequence subtitle);

    void setForwardActionText(CharSequence title);

    void setTitle(CharSequence title);

    void setHomeEnabled(boolean enabled);

    void setMenuRes(int menu);

    void setProgressVisible(boolean visible);

    void hideToolbar();

    void showToolbar();

    void setToolbarTheme(int style);

    void setToolbarHeight(int height);

    void setToolbarView(View view);

    void setToolbarListener(ToolbarActionListener listener);

    ViewGroup getContentContainer();

    /**
     * Receives clicks on the toolbar's forward action.
     */
    public interface ToolbarActionListener {
        void onToolbarForwardActionClicked(View v);
    }

    interface ToolbarMarker { }
}
