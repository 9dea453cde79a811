// Stand-in for Toro's ExoCreator (im.ene.toro.exoplayer.ExoCreator), which no registry serves,
// under the name its callers use: makes ExoPlayer players and media sources for one VideoSource.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class ToolbarState {
    private final Context context;
    private final VideoSource source;
    private final DataSource.Factory dataSourceFactory;

    ToolbarState(Context context, VideoSource source) {
        this.context = context;
        this.source = source;
        DataSource.Factory upstream = new DefaultDataSourceFactory(context);
        this.dataSourceFactory = source.cache == null ? upstream
                : new CacheDataSource.Factory().setCache(source.cache).setUpstreamDataSourceFactory(upstream);
    }

    /**
     * Builds the player with the SimpleExoPlayer builder's defaults only, whereas Toro's creator
     * builds it from its config's renderers, track selector and load control.
     */
    public SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(context).build();
    }

    public MediaSource createMediaSource(Uri uri) {
        return source.mediaSourceBuilder.build(dataSourceFactory, uri);
    }
}
