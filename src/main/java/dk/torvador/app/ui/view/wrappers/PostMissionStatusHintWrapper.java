/*
 * Drives a mission status hint: setStatus picks the text and icon for a won, lost or unfinished
 * mission, and tapping the hint container toggles the hint text. A tap acts only when hintEnabled
 * is true, and each tap schedules hideHint on a Handler, which hides the keyboard and the text
 * 5000 ms later. hideHintRunnable is one shared callback that is removed before every post, so at
 * most one hide is pending. cancelHintHide drops that pending hide.
 */
package dk.torvador.app.ui.view.wrappers;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.torvador.app.R;

import unnamed.GlideRequestManager;
import unnamed.KeyboardUtils;
import unnamed.GlideApp;

public class PostMissionStatusHintWrapper {

    @BindView(R.id.missionHintWinIconImageView)
    ImageView winIconImageView;

    @BindView(R.id.missionHintTextView)
    TextView hintTextView;

    @BindView(R.id.missionHintConstraintLayout)
    ConstraintLayout missionHintConstraintLayout;

    /**
     * Starts false, so taps on the container do nothing until a caller sets it.
     */
    public boolean hintEnabled = false;

    private final Handler handler;
    private final Runnable hideHintRunnable;


    public PostMissionStatusHintWrapper(View rootView) {
        ButterKnife.bind(this, rootView);

        // The no-argument Handler binds to the looper of the thread that constructs the wrapper,
        // so the delayed hide runs on that thread.
        handler = new Handler();
        hideHintRunnable = () -> hideHint();
    }

    private void hideHint() {
        KeyboardUtils.hideKeyboard(missionHintConstraintLayout);
        hideHintText();
    }

    public final void setMissionHintVisibility(int visibility) {
        missionHintConstraintLayout.setVisibility(visibility);
    }


    public final void hideHintText() {
        hintTextView.setVisibility(View.GONE);
    }

    private void setHintText(@StringRes int stringResource) {
        hintTextView.setText(stringResource);
    }


    /**
     * isFinished takes precedence over hasLost. (true, true) shows the win text and icon, (false,
     * true) the lost pair, and (false, false) the unfinished pair.
     */
    public final void setStatus(boolean isFinished, boolean hasLost) {
        int text;
        int icon;

        if (isFinished) {
            text = R.string.fragment_mission_hint_win;
            icon = R.drawable.ic_win_coloured;
        } else if (hasLost) {
            text = R.string.fragment_mission_hint_lost;
            icon = R.drawable.ic_timeup_coloured;
        } else {
            text = R.string.fragment_mission_hint_ongoing_failed;
            icon = R.drawable.ic_skip_coloured;
        }

        setHintText(text);
        setWinIcon(icon);
    }

    private void setWinIcon(@DrawableRes int iconResource) {
        ((GlideRequestManager) GlideApp.with(winIconImageView))
                .load(iconResource)
                .into(winIconImageView);
    }


    @OnClick
    void onMissionHintClick() {
        if (!hintEnabled) {
            return;
        }

        handler.removeCallbacks(hideHintRunnable);
        KeyboardUtils.hideKeyboard(missionHintConstraintLayout);
        // Toggles the text: visible text becomes GONE and hidden text becomes VISIBLE. The 5000 ms
        // hide is rescheduled in both cases.
        int visibility = hintTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        hintTextView.setVisibility(visibility);
        handler.postDelayed(hideHintRunnable, 5000);
    }

    public final void cancelHintHide() {
        handler.removeCallbacks(hideHintRunnable);
    }
}
