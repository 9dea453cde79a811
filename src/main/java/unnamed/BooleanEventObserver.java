/*
 * Observer that casts each value to Boolean and passes it unboxed to onBooleanChanged, skipping
 * null values.
 */
package unnamed;

import androidx.lifecycle.Observer;

public abstract class BooleanEventObserver implements Observer {

    @Override
    public void onChanged(Object nullable) {
        final Boolean data = (Boolean) nullable;
        if (data != null) {
            onBooleanChanged(data);
        }
    }

    protected abstract void onBooleanChanged(boolean result);
}
