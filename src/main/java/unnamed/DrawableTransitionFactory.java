package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Builds one cross-fade transition lazily and returns it for every load source.
 */
public final class DrawableTransitionFactory implements ImageTransitionFactory<Drawable>{
    private final int size;
    private final boolean crossFade;
    private  CrossFadeTransition transition;

    DrawableTransitionFactory(int size,boolean crossFade){
        this.size=size;
        this.crossFade=crossFade;
    }

    @Override
    public final DataSource2<Drawable> build(LoadSource dataSource){
        return buildTransition();
    }

    public final DataSource2<Drawable> buildTransition(){
        // Lazy creation is unsynchronized; concurrent first calls can create two instances.
        if(transition==null){
            transition=new CrossFadeTransition(size,crossFade);
        }
        return transition;
    }

    /**
     * Size is fixed at 300; crossFade has no setter, so it stays false.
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
