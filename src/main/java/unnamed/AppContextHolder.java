/*
 * Stores the application Context reached from a given Context; label starts null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;

public final class AppContextHolder {

    final Context appContext;
    String label;

    public AppContextHolder(Context context) {
        // Construction fails if either the given Context or its application Context is null.
        Preconditions.checkNotNull(context);
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        this.label = null;
    }
}
