/*
 * Wraps an Android Bundle of event parameters as a value that can be parcelled and iterated.
 * writeToParcel puts a copy of the bundle into field 2 inside an object header, which
 * EventBundleCreator reads back. Iteration walks the bundle's keys through KeyIterator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class EventBundle extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventBundle> CREATOR = new EventBundleCreator();
    /**
     * KeyIterator reads this field directly, while the public getter hands out copies.
     */
    final Bundle bundle;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBundle(dest, 2, getBundle());
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }

    EventBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        // Returns a new Bundle built from this one, so adding or removing keys in the result
        // leaves this bundle unchanged.
        return new Bundle(this.bundle);
    }

    final Object getValue(String key) {
        return this.bundle.get(key);
    }

    final Long getLong(String key) {
        // A missing key yields 0 rather than null, because Bundle.getLong returns a primitive that
        // is then boxed.
        return this.bundle.getLong(key);
    }

    @Override
    public final Iterator<String> iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }
}
