/*
 * Reflection helpers for View methods that are not called directly. The static initializer caches
 * computeFitSystemWindows on API 18 and above, and the helpers invoke cached or looked-up methods
 * while ignoring lookup and invocation failures.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.core.view.ViewCompat;

public final class ViewCompatHelper {
    private static Method computeFitSystemWindowsMethod;

    static {
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                Class<View> cls = View.class;
                Method declaredMethod = cls.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                computeFitSystemWindowsMethod = declaredMethod;
                if (!declaredMethod.isAccessible()) {
                    computeFitSystemWindowsMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException unused) {
            }
        }
    }

    public static boolean isLayoutRtl(View view) {
        // ViewCompat reports 1 for a right-to-left layout direction.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    public static void computeFitSystemWindows(View view, Rect rect, Rect rect2) {
        // When the lookup failed or the API level was below 18, the field is null and this call
        // does nothing.
        Method method = computeFitSystemWindowsMethod;
        if (method != null) {
            try {
                method.invoke(view, rect, rect2);
            } catch (Exception unused) {
            }
        }
    }

    public static void makeOptionalFitsSystemWindows(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                // getMethod finds only public methods, including inherited ones; a missing method
                // leaves the view unchanged.
                Method method = view.getClass().getMethod("makeOptionalFitsSystemWindows");
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(view);
            } catch (NoSuchMethodException | InvocationTargetException unused) {
            } catch (IllegalAccessException unused2) {
            }
        }
    }
}
