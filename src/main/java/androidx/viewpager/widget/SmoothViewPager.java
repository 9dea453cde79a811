/*
 * A ViewPager whose final smoothScrollTo override replaces any requested velocity with 1 before
 * handing the scroll to ViewPager.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SmoothViewPager extends ViewPager {
    public SmoothViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    final void smoothScrollTo(int x, int y, int velocity) {
        super.smoothScrollTo(x, y, 1);
    }
}
