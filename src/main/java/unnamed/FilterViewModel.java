package unnamed;

import android.app.Application;

import java.util.List;

/**
 * Holds the selected sites, categories and time range for a filter screen.
 */
public class FilterViewModel extends SimpleViewModel {

    public final LiveValue<List<Site>> sites = new LiveValue<>();
    public final LiveValue<List<Category>> filters = new LiveValue<>();

    /**
     * Null means that end of the range is not limited.
     */
    public Long startTime = null;
    public Long endTime = null;

    public FilterViewModel(Application app) {
        super(app);
    }
}
