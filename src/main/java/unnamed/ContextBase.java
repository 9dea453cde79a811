/*
 * Holds the context passed in once, and subclasses read it but cannot replace it.
 */
package unnamed;

import android.content.Context;

/**
 * Base of the row helpers that bind one part of a list row (avatar, delivery status) from an item
 * of type T; it keeps the context they load resources with.
 */
public abstract class ContextBase<T> {
    protected final Context context;

    protected ContextBase(Context context) {
        this.context = context;
    }
}
