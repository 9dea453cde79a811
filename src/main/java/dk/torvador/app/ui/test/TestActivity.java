/*
 * Advances three progress bars together on a timer. A single-thread scheduler fires every two
 * seconds after a two-second delay, and each tick hops to the UI thread to raise the shared
 * progress value and push it to all three bars. The executor is created in onCreate and shut down
 * in onDestroy.
 */
package dk.torvador.app.ui.test;

import android.os.Bundle;

import butterknife.BindView;

import dk.torvador.app.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import unnamed.BaseViewModelActivity;

public class TestActivity extends BaseViewModelActivity {

    @BindView(R.id.material_progress_bar) MaterialProgressBar materialProgressBar;
    @BindView(R.id.dynamic_material_progress_bar) MaterialProgressBar dynamicMaterialProgressBar;
    @BindView(R.id.normal_material_progress_bar) MaterialProgressBar normalMaterialProgressBar;

    private int progress;

    private ScheduledExecutorService tickExecutor;

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tickExecutor = Executors.newSingleThreadScheduledExecutor();
        tickExecutor.scheduleAtFixedRate(this::tick, 2000, 2000, TimeUnit.MILLISECONDS);
    }

    @Override public void onDestroy() {
        if (tickExecutor != null) {
            // shutdownNow cancels the periodic task, so no further ticks are scheduled once the
            // activity is gone.
            tickExecutor.shutdownNow();
            tickExecutor = null;
        }
        super.onDestroy();
    }

    private void tick() {
        runOnUiThread(this::updateProgress);
    }

    private void updateProgress() {
        // Progress goes 20, 40, 60, 80, 100; once 100 has been shown it resets to 0, so the next
        // tick shows 20 again.
        if (progress <= 100) {
            progress = progress + 20;
        }
        materialProgressBar.setProgress(progress);
        dynamicMaterialProgressBar.setProgress(progress);
        normalMaterialProgressBar.setProgress(progress);
        if (progress == 100) {
            progress = 0;
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_test;
    }
}
