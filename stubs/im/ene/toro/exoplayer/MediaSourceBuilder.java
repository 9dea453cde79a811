// Stand-in for Toro's MediaSourceBuilder (im.ene.toro.exoplayer.MediaSourceBuilder), which no
// registry serves: builds the ExoPlayer media source of a video.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSourceBuilder {
    /** Plays the video once. */
    MediaSourceBuilder DEFAULT = (dataSourceFactory, uri) ->
            new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));

    /** Plays the video over and over. */
    @SuppressWarnings("deprecation")
    MediaSourceBuilder LOOPING = (dataSourceFactory, uri) -> new LoopingMediaSource(DEFAULT.build(dataSourceFactory, uri));

    /**
     * DEFAULT always builds a progressive source; Toro's DEFAULT picks a DASH, HLS or
     * SmoothStreaming source by the URI's type.
     */
    MediaSource build(DataSource.Factory dataSourceFactory, Uri uri);
}
