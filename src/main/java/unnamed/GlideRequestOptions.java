package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Typed overrides cast super results back, so the superclass must return this instance or a
 * GlideRequestOptions.
 */
public final class GlideRequestOptions extends ImageRequestOptions implements  Cloneable{

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable)
    {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions override(int size)
    {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public final GlideRequestOptions error(int resourceId)
    {
        return (GlideRequestOptions) super.error(resourceId);
    }

    public final GlideRequestOptions centerCrop()
    {
        return (GlideRequestOptions) super.applyCenterCrop();
    }

    public final GlideRequestOptions dontAnimate()
    {
        return (GlideRequestOptions) super.applyDontAnimate();
    }

    @Override
    public final GlideRequestOptions transform(ImageTransformation<Bitmap> transformation)
    {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions transforms(ImageTransformation<Bitmap>... transformations)
    {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public final GlideRequestOptions apply(ImageRequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Clone goes through copyOptions instead of Object.clone, so the cast needs copyOptions to
     * return a GlideRequestOptions.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        return (GlideRequestOptions) super.copyOptions();
    }

}
