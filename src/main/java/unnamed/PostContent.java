/*
 * Defines the content part of a post item: reset clears its state, bind fills it from PostData,
 * and createContent returns the instance to use. ViewHolderFactory builds holders from a Context,
 * a StubProvider for the two ViewStubs and the view-type callbacks. BaseContentFactory only stores
 * the context and callbacks and leaves create to subclasses.
 */
package unnamed;

import android.content.Context;
import android.view.ViewStub;

public interface PostContent<IIH extends PostContent<IIH>> {
    void reset();

    /**
     * Bind this content to an {@link PostData}.
     *
     * @param itemContext item context
     */
    void bind(PostData itemContext);

    IIH createContent();

    abstract class BaseContentFactory<IIH extends PostContent<IIH>, VHH extends ViewHolderFactory<IIH, VHH, I>,
            I extends PostItemData> implements ViewHolderFactory<IIH, VHH, I> {
        private final Context context;
        private final PostViewTypes callbacks;

        protected BaseContentFactory(final Context context, final PostViewTypes callbacks) {
            this.context = context;
            this.callbacks = callbacks;
        }


    }

    interface ViewHolderFactory<IIH extends PostContent<IIH>, VHH extends ViewHolderFactory<IIH, VHH, I>,
            I extends PostItemData> extends StubProvider {
        VHH create(final Context context, final StubProvider stub, final PostViewTypes factory);
    }

    interface StubProvider {
        ViewStub getViewStub();

        ViewStub getOverlayStub();
    }
}
