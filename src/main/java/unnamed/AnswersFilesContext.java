/*
 * Pairs an Android Context with the PathProvider that SessionInitTask uses to place its event
 * queue files.
 */
package unnamed;

import android.content.Context;

final class AnswersFilesContext {
    final Context context;
    final PathProvider fileStore;

    public AnswersFilesContext(Context context, PathProvider pathProvider) {
        this.context = context;
        this.fileStore = pathProvider;
    }
}
