/*
 * Replaces Glide's RequestManager so every request it starts is a GlideRequestBuilder and every
 * default options object is a GlideRequestOptions. The load and asBitmap overrides only narrow
 * their return type. Their casts hold because Glide's RequestManager routes them through as, which
 * this class overrides to create a GlideRequestBuilder. setRequestOptions is the other hook: it
 * converts plain options on the way in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide,Lifecycle lifecycle,RequestManagerTreeNode requestTracker, Context context){
        super(glide,lifecycle,requestTracker, context);
    }

    @Override
    public final GlideRequestBuilder<Bitmap> asBitmap(){
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Drawable drawable){
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(String string){
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Uri uri){
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(File file){
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Integer id)
    {
        return (GlideRequestBuilder<Drawable>) super.load(id);
    }

    @Override
    public final GlideRequestBuilder<Drawable> load(Object object)
    {
        return (GlideRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions requestOptions){
        // Options already of the subclass are kept. Any others are copied onto a fresh
        // GlideRequestOptions with apply, so later chained calls on the stored options return the
        // subclass type.
        if(requestOptions instanceof GlideRequestOptions){
            super.setRequestOptions(requestOptions);
        }else{
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull final Class<ResourceType> resourceClass){
        // Uses the inherited glide and context fields and passes this manager as the owner.
        return new GlideRequestBuilder<>(glide,this,resourceClass,context);
    }

}
