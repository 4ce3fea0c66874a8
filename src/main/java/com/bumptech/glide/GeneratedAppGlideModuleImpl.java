/*
 * Connects Glide's setup to the app's AppGlideModule. The constructor creates one module instance,
 * and the builder options, registry components and manifest-parsing choice are all delegated to
 * it. No module classes are excluded. Each call to getRequestManagerFactory returns a new
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's annotation processor output for the app's {@link com.core.glide.AppGlideModule}, written
 * by hand: Glide finds this class by name, applies the app module, and builds its request managers
 * through {@link GeneratedRequestManagerFactory}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.core.glide.AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // Created once per instance; the Context argument is not used here.
        appGlideModule = new com.core.glide.AppGlideModule();
        // Logs only when Log.isLoggable reports the Glide tag at DEBUG level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.core.glide.AppGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no discovered module is skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
