/*
 * Glide target that hands a loaded bitmap to the SubsamplingScaleImageView held by a gallery
 * ViewStubWrapper. That view is not an ImageView, so the bitmap is wrapped with ImageSource.bitmap
 * and set on the wrapper's coverImageView, and the placeholder passed at load start is ignored.
 */
package dk.torvador.app.ui.post.adapter.helper.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ViewTarget;

public final class SingleImagePostItemHelperImpl$GalleryViewHolderHelperImpl$ViewStubWrapper$1 extends ViewTarget {

    final SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl.ViewStubWrapper wrapper;

    public SingleImagePostItemHelperImpl$GalleryViewHolderHelperImpl$ViewStubWrapper$1(
            SingleImagePostItemHelperImpl.GalleryViewHolderHelperImpl.ViewStubWrapper viewStubWrapper,
            SubsamplingScaleImageView coverImageView) {
        super(coverImageView);
        this.wrapper = viewStubWrapper;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object item, Transition dataSource) {
        // The cast holds because GalleryViewHolderHelperImpl.bind requests this load with
        // asBitmap().
        Bitmap bitmap = (Bitmap) item;
        wrapper.coverImageView.setImage(ImageSource.bitmap(bitmap));
    }
}
