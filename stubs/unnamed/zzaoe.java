package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the background executor of the SDK.
 */
public final class zzaoe {
    public static final Executor zzcvy = Executors.newCachedThreadPool();

    private zzaoe() {
    }
}
