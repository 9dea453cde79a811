/*
 * Gathers the activity, entries, host, drawer callback and saved state through chained setters;
 * build then creates the Navigator, adds the entries in order and restores the saved selection.
 * Nothing is built before build, so setters may come in any order, but withActivity must have been
 * called because the Navigator constructor reads the activity's views.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the main screen's navigation drawer around the activity's content view.
 */
public final class NavigatorBuilder {

    private Activity activity;
    private final List<NavItem> items = new ArrayList<>();
    private Navigator.NavigatorHost host;
    private Navigator.Callback callback;
    private Bundle savedState;

    public NavigatorBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The drawer opens from the start edge and closes after a click; nothing else to set. */
    public NavigatorBuilder withDefaults() {
        return this;
    }

    public NavigatorBuilder withItems(NavItem... items) {
        // Appends, so repeated calls accumulate entries in call order.
        this.items.addAll(Arrays.asList(items));
        return this;
    }

    public NavigatorBuilder withHost(Navigator.NavigatorHost host) {
        this.host = host;
        return this;
    }

    public NavigatorBuilder withOptions() {
        return this;
    }

    public NavigatorBuilder withCallback(Navigator.Callback callback) {
        this.callback = callback;
        return this;
    }

    public NavigatorBuilder withSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    public Navigator build() {
        Navigator navigator = new Navigator(activity, host, callback);
        for (NavItem item : items) {
            navigator.addItem(item);
        }
        // Without the key, as on a first launch, nothing is selected and the id stays -1; the
        // stored long is narrowed to int here and widened back by selectItem.
        if (savedState != null && savedState.containsKey(Navigator.SELECTED_KEY)) {
            navigator.selectItem((int) savedState.getLong(Navigator.SELECTED_KEY));
        }
        return navigator;
    }
}
