/*
 * Supplies post content that does nothing. reset and bind are empty, and createContent returns the
 * same instance, so one object serves as its own content. EmptyViewHolder only inflates the
 * empty-post layout into the stub it is given; its own stub getters and create throw.
 */
package unnamed;

import android.content.Context;
import android.view.ViewStub;

public final class EmptyPostContent implements EmptyPost<EmptyPostContent> {

    @Override
    public final void reset() {
    }

    @Override
    public final void bind(final PostData itemContext) {

    }

    @Override
    public final EmptyPostContent createContent() {
        return this;
    }

    public static final class EmptyViewHolder<Item extends PostItem> extends BaseContentFactory {

        public EmptyViewHolder(final Context context, final StubProvider stub, final PostViewTypes factory) {
            super(context, factory);
            final ViewStub overlayStub = stub.getViewStub();
            overlayStub.setLayoutResource(R.layout.holder_post_empty);
            // The stub must not have been inflated before, because ViewStub.inflate fails once the
            // stub has left its parent.
            overlayStub.inflate();
        }

        @Override
        public final ViewStub getViewStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final ViewStub getOverlayStub() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final ViewHolderFactory create(final Context context, final StubProvider stub, final PostViewTypes factory) {
            throw new UnsupportedOperationException();
        }

    }
}
