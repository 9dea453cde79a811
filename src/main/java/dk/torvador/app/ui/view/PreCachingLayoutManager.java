package dk.torvador.app.ui.view;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import unnamed.RecyclerCache;

public class PreCachingLayoutManager extends LinearLayoutManager {

    private Field recyclerField;

    /**
     * In the state's do__3 case, returns twice the recycler's cached count; otherwise, or if
     * reflection access fails, uses the default.
     */
    @Override
    public final int if__16(RecyclerView.State state) {
        if (state.do__3()) {
            try {
                int cachedCount = ((RecyclerCache) recyclerField.get(this)).getCachedCount();
                return cachedCount * 2;
            } catch (IllegalAccessException e) {
                Log.getStackTraceString(e);
            }
        }

        return super.if__16(state);
    }

}
