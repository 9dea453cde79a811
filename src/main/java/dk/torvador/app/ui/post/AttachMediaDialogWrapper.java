/*
 * Holds only the MediaSelectionListener callback for the three media choices; it is never
 * instantiated.
 */
package dk.torvador.app.ui.post;

/**
 * The choices of the "add media" menus of the home screen and the create post screen.
 */
public final class AttachMediaDialogWrapper {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AttachMediaDialogWrapper() {
    }

    public interface MediaSelectionListener {
        void onPhotoSelected();

        void onVideoSelected();

        void onGallerySelected();
    }
}
