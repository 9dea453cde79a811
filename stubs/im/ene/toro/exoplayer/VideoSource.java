// Stand-in for Toro's player Config (im.ene.toro.exoplayer.Config), which no registry serves, under
// the name its callers use.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;

/** How players are made: the media source builder and the cache videos are read through. */
public final class VideoSource {
    final MediaSourceBuilder mediaSourceBuilder;
    final Cache cache;

    VideoSource(MediaSourceBuilder mediaSourceBuilder, Cache cache) {
        this.mediaSourceBuilder = mediaSourceBuilder;
        this.cache = cache;
    }

    /**
     * Only the media source builder and cache can be set, where Toro's Config builder also takes
     * load control, extension mode and DRM settings.
     */
    public static final class Builder {
        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;
        private Cache cache;

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public VideoSource build() {
            return new VideoSource(mediaSourceBuilder, cache);
        }
    }
}
