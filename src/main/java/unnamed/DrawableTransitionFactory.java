/*
 * Supplies Glide with one cross-fade transition for drawables. It is created on the first request
 * and reused for every later build, whatever the data source or first-resource flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable>{
    /**
     * Passed as the first argument of DrawableCrossFadeTransition, which Glide reads as the fade
     * duration in milliseconds.
     */
    private final int size;
    private final boolean crossFade;
    private  DrawableCrossFadeTransition transition;

    DrawableTransitionFactory(int size,boolean crossFade){
        this.size=size;
        this.crossFade=crossFade;
    }

    @Override
    public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource){
        return buildTransition();
    }

    public final Transition<Drawable> buildTransition(){
        if(transition==null){
            transition=new DrawableCrossFadeTransition(size,crossFade);
        }
        return transition;
    }

    /**
     * Fixes size at 300; crossFade is never assigned here, so it stays false.
     */
    public static final class Builder{
        private final int size;
        private boolean crossFade;

        public Builder(){
            this((byte) 0);
        }

        private Builder(byte marker){
            this.size=300;
        }

        public final DrawableTransitionFactory build(){
            return new DrawableTransitionFactory(size,crossFade);
        }
    }
}
