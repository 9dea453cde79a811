/*
 * Narrows the return type of Glide's RequestBuilder methods so chained calls keep this class's
 * type without casts at the call site. Each method delegates to the superclass and casts the
 * result. The cast holds because Glide's builder methods return either this builder or a clone of
 * it, and clone keeps the runtime class. GlideRequestManager.as creates instances through the
 * package-private constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder<TranscodeType> extends  RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Receives the manager's Glide, the manager itself, the transcode class and its context from
     * GlideRequestManager.as.
     */
    GlideRequestBuilder(Glide glide,RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context){
        super(glide,requestManager,transcodeClass,context);
    }

    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable){
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> placeholder(int resourceId){
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> circleCrop(){
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Sets the same value as target width and height, so override(200) requests a 200x200 load.
     */
    public final GlideRequestBuilder<TranscodeType> override(int size){
        return (GlideRequestBuilder<TranscodeType>) super.override(size);
    }

    public final GlideRequestBuilder<TranscodeType> error(int resourceId){
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop(){
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Applies a fit-center transform.
     */
    public final GlideRequestBuilder<TranscodeType> fitCenter(){
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    public final GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation){
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations){
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions){
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener){
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest){
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(String string){
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Uri uri){
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * The cast needs clone to return a GlideRequestBuilder.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> clone(){
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
