// Stand-in for Toro's ToroExo (im.ene.toro.exoplayer.ToroExo), which no registry serves, under the
// name its callers use: one player maker per VideoSource for the process.
package im.ene.toro.exoplayer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class PlayerPool {
    private static PlayerPool instance;

    private final Context context;
    private final Map<VideoSource, ToolbarState> creators = new HashMap<>();

    private PlayerPool(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PlayerPool getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerPool(context);
        }
        return instance;
    }

    public synchronized ToolbarState getPlayer(VideoSource source) {
        ToolbarState creator = creators.get(source);
        if (creator == null) {
            creator = new ToolbarState(context, source);
            creators.put(source, creator);
        }
        return creator;
    }
}
