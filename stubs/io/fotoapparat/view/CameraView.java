// Stand-in for Fotoapparat's CameraView (io.fotoapparat.view.CameraView), which no registry serves:
// a camera is a device, so the preview is a placeholder that names the open lens.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.fotoapparat.parameter.LensPosition;

public class CameraView extends FrameLayout {
    private final TextView label;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clearPreview();
    }

    public void showPreview(LensPosition lensPosition) {
        setBackgroundColor(Color.DKGRAY);
        label.setText("Camera preview: " + lensPosition);
    }

    public void clearPreview() {
        setBackgroundColor(Color.BLACK);
        label.setText("");
    }
}
