/*
 * Lets the user choose a part of a video and returns either a trimmed copy or the original URI.
 * onCreate reads the input URI, measures the duration and sets how long the trim selection may be.
 * The player is built and released in step with the activity lifecycle. Pressing forward runs
 * trimVideo on a background thread, which writes the cut file into the cache directory. It then
 * posts finishWithResult back to the UI thread, and the result intent carries the chosen URI under
 * the same extra key used for input.
 */
package dk.torvador.app.ui.camera;

import dk.torvador.app.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kucherenkoihor.vpl.VideoProcessing;

import dk.torvador.app.ui.common.AbstractToolbarActivity;

import java.io.File;
import java.util.concurrent.Executors;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import unnamed.UriUtils;
import unnamed.KeyUtils;
import unnamed.VideoTrimView;

public class EditVideoActivity extends AbstractToolbarActivity {

    /**
     * One key serves both the input extra written by newIntent and the result extra read back by
     * getVideoUri.
     */
    private static final String videoUriExtra = KeyUtils.buildKeyName("EditVideoActivity", "VIDEO_URI");

    @BindView(R.id.edit_video_constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.edit_video_player_view)
    PlayerView playerView;
    @BindView(R.id.edit_video_hint_text_view)
    TextView hintTextView;

    private SimpleExoPlayer player;
    private VideoTrimView trimView;
    private Uri videoUri;

    public static Intent newIntent(Context context, Uri fileUri) {
        Intent intent = new Intent(context, EditVideoActivity.class);
        intent.putExtra(videoUriExtra, fileUri);
        return intent;
    }

    /**
     * Returns null when the intent is null or lacks the extra, so callers can use it on the
     * starting intent and on result data alike.
     */
    public static Uri getVideoUri(Intent data) {
        return data == null
                ? null
                : (Uri) data.getParcelableExtra(videoUriExtra);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBackwardDefaults();

        setMenuRes(R.string.title_edit_video);

        setProgressVisible(true);
        setToolbarTheme(R.string.action_next);

        // Built in code rather than bound from the layout and added to the root layout; it starts
        // invisible until the duration check decides how it is shown.
        trimView = new VideoTrimView(this);
        trimView.setVisibility(View.INVISIBLE);
        constraintLayout.addView(trimView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        videoUri = getVideoUri(getIntent());
        trimView.setVideoPath(videoUri);
        trimView.setDelegate(new VideoTrimView.Delegate() {});

        try {
            String mediaPath = UriUtils.getFilePath(this, videoUri);
            if (mediaPath != null) {
                int duration = new VideoProcessing().getDuration(mediaPath);

                // Trimming is offered only for videos longer than 10 seconds; shorter than 3 keeps the trim view hidden
                if (duration >= 3) {
                    if (duration <= 10) {
                        trimView.setVisibility(View.GONE);
                        hintTextView.setVisibility(View.GONE);
                    } else {
                        // Limits are fractions of the full length: for a duration of 30, the
                        // selection may span from 3/30 = 0.1 to 10/30 ≈ 0.33 of the track.
                        trimView.setMinProgressDiff(3f / duration);
                        trimView.setMaxProgressDiff(10f / duration);
                        trimView.setVisibility(View.VISIBLE);
                        hintTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // A failure in path lookup or duration reading leaves the trim view invisible, and
            // player view setup still continues below.
            Log.getStackTraceString(e);
        }

        playerView.setResizeMode(4);
        // The controller is kept on screen: it is shown explicitly below and told neither to
        // appear on its own nor to hide on touch.
        playerView.setControllerAutoShow(false);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(-1);
        playerView.showController();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On SDK 23 and below the player lives between onResume and onPause; above that, onStart
        // and onStop manage it instead.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer SDKs onStart has already built the player, so the null check stops a second one
        // from being created here.
        if (Util.SDK_INT <= 23 || player == null) {
            startPlayer();
        }
    }

    private void startPlayer() {
        // Builds a new player on each call, attaches it to the player view, loops playback and
        // starts playing as soon as it is ready.
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                .setTrackSelector(new DefaultTrackSelector(this))
                .setLoadControl(new DefaultLoadControl())
                .build();

        player.setRepeatMode(2);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);

        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, "share");
        MediaSource source = new ProgressiveMediaSource.Factory(factory)
                .createMediaSource(videoUri);
        // Both flags reset position and state, so playback of videoUri starts from its beginning.
        player.prepare(source, true, true);
    }

    private void releasePlayer() {
        // The null check lets finishWithResult and the lifecycle callbacks all call this without
        // releasing the same player twice.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            startPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onBackwardActionClick(View backwardActionView) {
        super.onBackwardActionClick(backwardActionView);

        // Marks the result as cancelled, then leaves through the normal back path.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void onForwardActionClick(View forwardActionView) {
        super.onForwardActionClick(forwardActionView);

        // Shows the refreshing state while trimming runs on a single background thread, off the UI
        // thread; finishWithResult clears it.
        setRefreshing(true);
        Executors.newSingleThreadExecutor().submit(this::trimVideo);
    }

    private void trimVideo() {
        Uri outputUri = null;

        Uri uri = videoUri;
        try {
            String mediaPath = UriUtils.getFilePath(this, uri);
            if (mediaPath == null) {
                // Nothing to trim, so the original video is returned.
                runOnUiThread(() -> finishWithResult(null));
                return;
            }

            VideoProcessing videoProcessing = new VideoProcessing();
            int videoDuration = videoProcessing.getDuration(mediaPath);

            // The name comes from the URI's hash, so trimming the same source again reuses the
            // path; delete, mkdirs and createNewFile leave an empty file with its cache folder in
            // place.
            File trimmedVideoFile = new File(getCacheDir(), String.format("trimmed_video_cache/%d.mp4", uri.hashCode()));
            boolean deleteResult = trimmedVideoFile.delete();
            boolean mkdirsResult = trimmedVideoFile.getParentFile().mkdirs();
            boolean newFileResult = trimmedVideoFile.createNewFile();

            float startPercentage = trimView.getLeftProgress();
            float endPercentage = trimView.getRightProgress();
            // Progress values are fractions of the track: with a duration of 30, left 0.2 and
            // right 0.5 give a cut from 6 to 15 in the units getDuration returns.
            double startTime = startPercentage * videoDuration;
            double endTime = endPercentage * videoDuration;

            String outputFileUri = trimmedVideoFile.toString();
            videoProcessing.trim(mediaPath, outputFileUri, startTime, endTime);

            outputUri = Uri.fromFile(trimmedVideoFile);
        } catch (Exception e) {
            // Any failure leaves outputUri null, so the caller receives the original video.
            Log.getStackTraceString(e);
        }

        Uri finalOutputUri = outputUri;
        runOnUiThread(() -> finishWithResult(finalOutputUri));
    }

    private void finishWithResult(Uri outputUri) {
        // Playback stops before the activity finishes.
        releasePlayer();

        // Falls back to the original video when trimming produced nothing
        Intent data = new Intent();
        data.putExtra(videoUriExtra, outputUri == null
                ? videoUri
                : outputUri);
        setResult(RESULT_OK, data);

        setRefreshing(false);
        finish();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_edit_video;
    }
}
