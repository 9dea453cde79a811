/*
 * Subclasses Glide's RequestOptions to narrow each setter's return type to this class, so chains
 * keep it. Each override delegates and casts. The cast holds because these methods return this
 * options object or a clone of it, and a clone keeps the runtime class.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements  Cloneable{

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable)
    {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions override(int size)
    {
        // Uses the one value for both width and height.
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public final GlideRequestOptions error(int resourceId)
    {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public final GlideRequestOptions centerCrop()
    {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions dontAnimate()
    {
        // Turns off transition animations for requests using these options.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation)
    {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations)
    {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    public final GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * The cast needs clone to return a GlideRequestOptions.
     */
    @Override
    public final GlideRequestOptions clone()
    {
        return (GlideRequestOptions) super.clone();
    }

}
