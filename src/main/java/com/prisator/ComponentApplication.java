/*
 * Application base that owns the app component: Hilt's ApplicationComponentManager builds it from
 * the supplier below on the first generatedComponent() call and returns that same component
 * afterward. onCreate injects the App through it once, before super.onCreate().
 */
package com.prisator;

import android.app.Application;

import app.modules.ApkModule;
import app.modules.ApplicationModule;
import app.modules.GsonModule;
import app.modules.NativeLibModule;
import app.modules.OpenSubtitlesOAuthModule;
import app.modules.OpenSubtitlesPagerModule;
import app.modules.OpenSubtitlesV1Module;
import app.modules.ScopeModule;
import app.modules.SearchSuggestionsModule;
import app.modules.TmdbModule;
import app.modules.TraktModule;
import app.modules.UtilityModule;
import app.stream.SStreamModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The anonymous get() builds a new AppComponent with new instances of every module. The
     * constructor takes its modules by position, so the argument order must match.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final AppComponent get() {
            // The context module is the only module built from this application object; the other
            // thirteen take no arguments.
            ApplicationContextModule contextModule = new ApplicationContextModule(ComponentApplication.this);
            ApplicationModule applicationModule = new ApplicationModule();
            ScopeModule scopeModule = new ScopeModule();
            UtilityModule utilityModule = new UtilityModule();
            ApkModule apkModule = new ApkModule();
            GsonModule gsonModule = new GsonModule();
            NativeLibModule nativeLibModule = new NativeLibModule();
            SStreamModule sStreamModule = new SStreamModule();
            TmdbModule tmdbModule = new TmdbModule();
            TraktModule traktModule = new TraktModule();
            OpenSubtitlesOAuthModule openSubtitlesOAuthModule = new OpenSubtitlesOAuthModule();
            OpenSubtitlesPagerModule openSubtitlesPagerModule = new OpenSubtitlesPagerModule();
            OpenSubtitlesV1Module openSubtitlesV1Module = new OpenSubtitlesV1Module();
            SearchSuggestionsModule searchSuggestionsModule = new SearchSuggestionsModule();
            // The argument order differs from the local declaration order: applicationModule and
            // scopeModule come before contextModule, which is third.
            return new AppComponent(applicationModule, scopeModule, contextModule, utilityModule, apkModule, gsonModule, nativeLibModule, sStreamModule, tmdbModule, traktModule, openSubtitlesOAuthModule, openSubtitlesPagerModule, openSubtitlesV1Module, searchSuggestionsModule);
        }
    });
    /**
     * Per-instance flag so a repeated onCreate on the same object does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Each call goes to the manager, so callers before and after onCreate get the same
        // component.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast to App expects this object to be an App; injection finishes before
        // super.onCreate() runs.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject(((App) this));
        }
        super.onCreate();
    }
}
