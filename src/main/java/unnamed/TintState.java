/*
 * Holds an optional tint color list and blend mode, each with a flag saying whether it was set;
 * reset clears both values and both flags.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

final class TintState {

    final void reset() {
        this.tintList = null;
        this.hasTintList = false;
        this.tintMode = null;
        this.hasTintMode = false;
    }
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public boolean hasTintList;
    public boolean hasTintMode;
}
