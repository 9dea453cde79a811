/*
 * Holds filter state for a screen: observable lists of communities and categories, plus an
 * optional start and end time, none of which are filled here.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;

public class FilterViewModel extends SimpleViewModel {

    public final MutableLiveData<List<Community>> sites = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> filters = new MutableLiveData<>();

    /**
     * Both bounds start null, and this class never sets them, so callers own the range.
     */
    public Long startTime = null;
    public Long endTime = null;

    public FilterViewModel(Application app) {
        super(app);
    }
}
