package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;

/**
 * Base view model that exposes a list in {@code items} and loads it on creation.
 */
public abstract class ListViewModel extends BaseViewModel {

    public final MutableLiveData<List<ListItem>> items = new MutableLiveData<>();

    /**
     * loadItems runs inside the super constructor chain, before subclass fields are set, so
     * overrides must not read them.
     */
    ListViewModel(Application application) {
        super(application);
        loadItems();
    }

    protected abstract void loadItems();

    public abstract void refresh();
}
