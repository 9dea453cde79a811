package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import unnamed.RecyclerCache;

public class PreCachingLayoutManager extends LinearLayoutManager {

    private Field recyclerField;

    public PreCachingLayoutManager(Context context) {
        super(context);
    }

    /**
     * While the state has a target scroll position, returns twice the recycler's cached count; otherwise, or if
     * reflection access fails, uses the default.
     */
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        if (state.hasTargetScrollPosition() && recyclerField != null) {
            try {
                int cachedCount = ((RecyclerCache) recyclerField.get(this)).getCachedCount();
                return cachedCount * 2;
            } catch (IllegalAccessException e) {
                Log.getStackTraceString(e);
            }
        }

        return super.getExtraLayoutSpace(state);
    }

}
