/*
 * Base for a unit of work that runs doInBackground through its TaskExecutor and can be ordered by
 * declared dependencies. The DependsOn annotation is read once, in the constructor. init must run
 * before execute, because execute takes its executor from the fabric field that init sets. init
 * also replaces the caller's context with a KitStore keyed by this kit's identifier and path.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import io.fabric.sdk.android.Logger;

public abstract class Kit<Result> implements Comparable {

    public Context context;
    public Logger fabric;
    protected BuildInfo2 controller;
    Callback<Result> callback;
    final DependsOn dependencyAnnotation;

    protected TaskExecutor<Result> taskExecutor = new TaskExecutor<>(this);

    public Kit() {
        dependencyAnnotation = getClass().getAnnotation(DependsOn.class);
    }

    final void init(Context context, Logger fabric, Callback<Result> callback,
                    BuildInfo2 controller) {

        this.fabric = fabric;
        this.context = new KitStore(context, this.getIdentifier(), this.getPath());
        this.callback = callback;
        this.controller = controller;
    }

    protected boolean isEnabled() {
        return true;
    }

    abstract protected Result doInBackground();

    public abstract String getVersion();

    final void execute() {
        taskExecutor.execute(this.fabric.executor, new Void[]{null});
    }

    /**
     * Orders a kit after the kits it depends on, and annotated kits after kits without
     * a dependency annotation.
     */
    @Override
    public int compareTo(Object o) {
        Kit another = (Kit) o;
        // Example: if kit A's DependsOn lists B's class, A.compareTo(B) is 1 and B.compareTo(A) is
        // -1, so sorting puts B first.
        if (isDependency(another)) {
            return 1;
        } else if (another.isDependency(this)) {
            return -1;
        } else if ((isAnnotated() && !another.isAnnotated())) {
            return 1;
        } else if ((!isAnnotated() && another.isAnnotated())) {
            return -1;
        }
        return 0;
    }

    /**
     * True when any listed class equals the other kit's class or is a supertype of it.
     */
    private boolean isDependency(Kit another) {
        if (!isAnnotated()) {
            return false;
        }
        for (Class<?> cls : dependencyAnnotation.value()) {
            if (cls.isAssignableFrom(another.getClass())) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnnotated() {
        return dependencyAnnotation != null;
    }

    /** The kit's relative path, built from its identifier. */
    public final String getPath() {
        // For CoreKit on a '/' separator this gives ".Fabric/io.fabric.sdk.android:fabric".
        return ".Fabric" + File.separator + getIdentifier();
    }

    /** Return the kit's "internal" identifier. */
    public abstract String getIdentifier();
}
