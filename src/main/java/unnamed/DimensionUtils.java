/*
 * Converts dp to pixels by densityDpi/160; 10dp at 480 dpi gives 30px.
 */
package unnamed;

import android.content.Context;

public final class DimensionUtils {
    public static float dpToPx(float dp, Context context){
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
}
