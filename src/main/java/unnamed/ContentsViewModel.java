/*
 * Loads the media list of one stored post, found by the id passed to the constructor, and
 * publishes it through contents.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.List;

public class ContentsViewModel extends BaseViewModel {

    public final MutableLiveData<List<MediaItem>> contents = new MutableLiveData<>();

    private final long detailId;
    private final PostBaseMapper<PostResponse> repository;

    public ContentsViewModel(Application app, long detailId) {
        super(app);
        this.detailId = detailId;
        repository = (PostBaseMapper) getFactory(Post.class);
        // The lookup runs only here, so contents holds the list read at construction time.
        contents.setValue(((Post) repository.postStore.findById(this.detailId)).getContents());
    }
}
