/*
 * Inflates a standalone TabLayout from a layout resource and sets its tab mode. If the context
 * yields no inflater, the constructor returns early and tabLayout stays null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutFactory {
    public TabLayout tabLayout;

    @SuppressLint("InflateParams")
    public TabLayoutFactory(Context context, int mode) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        // Inflated without a parent, so the caller must attach it; the lint warning for that is
        // suppressed above.
        tabLayout = (TabLayout) inflater.inflate(R.layout.layout_view_tab, null);
        tabLayout.setTabMode(mode);
    }
}
