/*
 * Gives Glide an app module that turns off manifest scanning, excludes no library module and
 * supplies a request manager factory. Glide calls the factory whenever it needs a request manager
 * for a lifecycle, so every manager it hands out is a GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import unnamed.GlideRequestManager;

/**
 * The app's Glide module, which Glide's annotation processor would generate: Glide finds it by
 * name and makes every request manager a GlideRequestManager, so GlideApp.with and the casts of
 * Glide.with hold.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The context is accepted but not kept; nothing here needs it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    /**
     * With manifest parsing off, Glide does not look for GlideModule entries in AndroidManifest,
     * so this module's settings are the only ones applied.
     */
    @Override public boolean isManifestParsingEnabled() {
        return false;
    }

    /**
     * An empty set keeps every library module in use.
     */
    @NonNull @Override Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull @Override RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // A new manager is built on each call; Glide decides how many it asks for.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
