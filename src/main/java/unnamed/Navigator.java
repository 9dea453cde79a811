/*
 * Moves the activity's existing content into a DrawerLayout built in code, beside a white
 * start-edge panel holding the screen's header and a vertical list of rows. Entries live in an
 * ordered list, and every add, remove, badge change or selection clears and rebuilds all rows
 * through render. A row click goes to onItemClicked, which asks the host first and otherwise
 * selects the entry and closes the drawer. The selected id is the only state carried across
 * recreation, written by saveState and read back by NavigatorBuilder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's navigation drawer: a DrawerLayout that wraps the activity's content and holds
 * a list of entries at its start edge. A click hands the entry to the host; unless the host
 * consumes it, the entry is selected and the drawer closes. (The drawer library the code's names
 * follow, materialdrawer 6.1.2, is served, but its layouts don't link under Debian's aapt.)
 */
public final class Navigator {

    /**
     * Bundle key shared with NavigatorBuilder, which reads back the id saveState writes under it.
     */
    static final String SELECTED_KEY = "navigator_selected_id";

    public interface NavigatorHost {
        /**
         * Returning true consumes the click, leaving selection and the drawer as they are.
         */
        boolean onNavItemClicked(NavItem item);
    }

    public interface Callback {
        void onDrawerOpened();

        void onDrawerClosed();
    }

    private final Activity activity;
    private final NavigatorHost host;
    private final DrawerLayout drawer;
    private final LinearLayout list;
    private final List<NavItem> items = new ArrayList<>();
    /**
     * -1 means nothing selected; it may also hold an id no entry has, and then no row is
     * highlighted.
     */
    private long selectedId = -1;

    Navigator(Activity activity, NavigatorHost host, final Callback callback) {
        this.activity = activity;
        this.host = host;
        // Needs setContentView to have run first: the content frame's first child is taken as the
        // screen's root and detached so it can be re-parented.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        drawer = new DrawerLayout(activity);
        // The root goes in first because DrawerLayout treats its child without gravity as the main
        // content and the later START-gravity child as the drawer.
        drawer.addView(root, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 280dp in pixels; at density 2.0 that is 560px.
        int width = (int) (280 * activity.getResources().getDisplayMetrics().density);
        // The panel shows the screen's drawer header (the user's avatar, name and progress) above the entries.
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        View header = root.findViewById(dk.torvador.app.R.id.drawer_header_linear_layout);
        // A view can have only one parent, so the header is detached before it moves; without a
        // header the panel holds just the list.
        if (header != null) {
            ((ViewGroup) header.getParent()).removeView(header);
            panel.addView(header);
        }
        panel.addView(list);
        drawer.addView(panel, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        // The drawer takes the place the root had in the content frame.
        content.addView(drawer);
        // Without a callback no drawer listener is attached.
        if (callback != null) {
            drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    callback.onDrawerOpened();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    callback.onDrawerClosed();
                }
            });
        }
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public boolean isDrawerOpen() {
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        drawer.closeDrawer(GravityCompat.START);
    }

    public void setDrawerOpen(boolean open) {
        if (open) {
            openDrawer();
        } else {
            closeDrawer();
        }
    }

    public void addItem(NavItem item) {
        items.add(item);
        render();
    }

    /**
     * Linear scan; the int id is widened to compare with the long ids, and with duplicates the
     * first match wins. Returns null when nothing matches.
     */
    public NavItem getItem(int id) {
        for (NavItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public void removeItem(int id) {
        // Unknown ids change nothing; only the first entry with the id is removed.
        NavItem item = getItem(id);
        if (item != null) {
            items.remove(item);
            render();
        }
    }

    /** A null badge removes the entry's badge. */
    public void setBadge(int id, Badge badge) {
        NavItem item = getItem(id);
        // Entries of other NavItem types cannot hold a badge, so for them, as for unknown ids,
        // nothing changes.
        if (item instanceof NavItemBuilder) {
            ((NavItemBuilder) item).badge = badge;
            render();
        }
    }

    /** Marks the entry as the selected one; it does not navigate. */
    public void selectItem(long id) {
        selectedId = id;
        render();
    }

    public long selectedId() {
        return selectedId;
    }

    public Bundle saveState(Bundle outState) {
        // Writes -1 when nothing is selected; returns the same bundle for chaining.
        outState.putLong(SELECTED_KEY, selectedId);
        return outState;
    }

    private void onItemClicked(NavItem item) {
        if (host != null && host.onNavItemClicked(item)) {
            return;
        }
        // Selection comes before closing, so the highlighted row is already updated while the
        // drawer slides shut.
        selectItem(item.getId());
        closeDrawer();
    }

    private void render() {
        // Every row is rebuilt from scratch, so old rows and their click listeners are dropped on
        // each change.
        list.removeAllViews();
        // 16dp in pixels, used for the padding and the gap between icon and text.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (final NavItem item : items) {
            TextView row = new TextView(activity);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            // The tag holds the entry's long id.
            row.setTag(item.getId());
            // Other NavItem types get a row with no text or icon that still highlights and takes
            // clicks.
            if (item instanceof NavItemBuilder) {
                NavItemBuilder entry = (NavItemBuilder) item;
                if (entry.iconRes != 0) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
                }
                SpannableStringBuilder text = new SpannableStringBuilder(entry.titleRes != 0 ? activity.getString(entry.titleRes) : "");
                if (entry.badgeVisible && entry.badge != null) {
                    // Two spaces separate title from badge, and start marks where the padded badge
                    // text begins so the spans cover only it: for title "Inbox" and badge "3",
                    // start is 7 and the spans run from 7 to 10.
                    text.append("  ");
                    int start = text.length();
                    text.append(' ').append(entry.badge.text).append(' ');
                    if (entry.colors != null) {
                        text.setSpan(new BackgroundColorSpan(entry.colors.color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // textColor is a colour resource id resolved through ContextCompat; 0
                        // keeps the row's default text colour.
                        if (entry.colors.style != null && entry.colors.style.textColor != 0) {
                            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, entry.colors.style.textColor)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                row.setText(text);
            }
            row.setBackgroundColor(item.getId() == selectedId ? Color.LTGRAY : Color.TRANSPARENT);
            // The lambda captures the entry itself rather than its position.
            row.setOnClickListener(v -> onItemClicked(item));
            list.addView(row);
        }
    }
}
