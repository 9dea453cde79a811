package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Fluent builder that always returns this after replacing requestOptions.
 */
public final class GlideRequestBuilder<TranscodeType> extends  ImageRequestBuilder<TranscodeType> implements Cloneable{
    GlideRequestBuilder(Glide glide,ImageRequestManager requestManager, Class<TranscodeType> transcodeClass, Context context){
        super(glide,requestManager,transcodeClass,context);
    }

    /**
     * Options that are not GlideRequestOptions get copied into a new GlideRequestOptions first, so
     * the typed call is available and later calls take the fast path.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).placeholder(drawable);
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> override(int size){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).override(size);
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).override(size);
        }
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> error(int resourceId){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).error(resourceId);
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> centerCrop(){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).centerCrop();
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Despite the name, this applies dontAnimate, not a fit-center transform.
     */
    public final GlideRequestBuilder<TranscodeType> fitCenter(){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).dontAnimate();
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> transform(ImageTransformation<Bitmap> transformation){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).transform(transformation);
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    public final GlideRequestBuilder<TranscodeType> transforms(ImageTransformation<Bitmap>... transformations){
        if(getRequestOptions() instanceof GlideRequestOptions){
            requestOptions=((GlideRequestOptions)getRequestOptions()).transforms(transformations);
        }else{
            requestOptions=new GlideRequestOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    /**
     * Casts require the superclass to return this builder.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> transitionOptions(ImageTransitionOptions<?, ? super TranscodeType> transitionOptions){
        return (GlideRequestBuilder<TranscodeType>) super.transitionOptions(transitionOptions);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(ImageRequestListener<TranscodeType> requestListener){
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> thumbnail(ImageRequestBuilder<TranscodeType> thumbnailRequest){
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
     * The cast needs copyRequest to return a GlideRequestBuilder.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException{
        return (GlideRequestBuilder<TranscodeType>) super.copyRequest();
    }

}
