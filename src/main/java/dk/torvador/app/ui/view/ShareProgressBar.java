/*
 * Progress bar built from an inflated layout; the width of its image shows current / max and its
 * title shows the numbers. Every setter and every changed layout call updateProgressView, which
 * clamps current into [min, max], resizes the image and rewrites the text. The width comes from
 * the measured size, so values set before the first layout are redrawn correctly when onLayout
 * runs.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import dk.torvador.app.R;
import unnamed.DimensionUtils;
import unnamed.NumberFormatUtils;

public class ShareProgressBar extends RelativeLayout {

    @BindView(R.id.progressImageView)
    ImageView progressImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    private int maxProgress;
    private int minProgress;
    private int currentProgress;

    public ShareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view and binds both fields from it; updateProgressView
        // uses them.
        ButterKnife.bind(this, inflate(getContext(), R.layout.share_progress_bar, this));
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;

        updateProgressView();
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;

        updateProgressView();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;

        updateProgressView();
    }

    /**
     * Example: with min 0 and max 100, 150 becomes 100 and -5 becomes 0; min is checked first, so
     * it wins if it exceeds max.
     */
    private int clampProgress(int progress) {
        if (progress < minProgress) {
            return minProgress;
        }

        if (progress > maxProgress) {
            return maxProgress;
        }

        return progress;
    }

    private void updateProgressView() {
        // Stored back, so getCurrentProgress returns the clamped value and a lowered max clamps
        // current again.
        currentProgress = clampProgress(currentProgress);

        int fullWidth = getMeasuredWidth();
        // Example: 30 of 120 on a 400 px wide bar gives 0.25, so an image 100 px wide.
        float partialWidth = (float) currentProgress / (float) maxProgress;

        ViewGroup.LayoutParams layoutParams = progressImageView.getLayoutParams();
        // Never narrower than 24 dp, so the image stays visible at zero progress.
        layoutParams.width = Math.max((int) ((float) fullWidth * partialWidth), (int) DimensionUtils.dpToPx(24f, getContext()));
        progressImageView.requestLayout();

        // At max only the current value is shown; otherwise both values, separated by a slash.
        if (currentProgress != maxProgress) {
            titleTextView.setText(String.format(
                    Locale.getDefault(),
                    "%s / %s",
                    NumberFormatUtils.formatWithSpaces(currentProgress),
                    NumberFormatUtils.formatWithSpaces(maxProgress))
            );
        } else {
            titleTextView.setText(String.format(
                    Locale.getDefault(),
                    "%s",
                    NumberFormatUtils.formatWithSpaces(currentProgress))
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The width may have changed, so the image is rescaled.
        if (changed) {
            updateProgressView();
        }
    }
}
