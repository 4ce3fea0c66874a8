package com.prisator;

import android.app.Application;

import app.modules.ApplicationModule;
import app.modules.GsonModule;
import app.modules.NativeLibModule;
import app.modules.OpenSubtitlesOAuthModule;
import app.modules.TmdbModule;
import app.modules.TraktModule;
import app.stream.SStreamModule;
import kotlinx.coroutines.d0;

public abstract class ComponentApplication extends Application implements bg.b_2 {
    /**
     * The anonymous a() builds a new AppComponent with new instances of every module. The
     * constructor takes its modules by position, and androidx.paging.r and d0 each fill several
     * slots, so the argument order must match.
     */
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        public final AppComponent a() {
            zf.a_2 contextModule = new zf.a_2(ComponentApplication.this);
            ApplicationModule applicationModule = new ApplicationModule();
            d0 scopeModule = new d0();
            com.vungle.warren.utility.e_2 utilityModule = new com.vungle.warren.utility.e_2();
            androidx.paging.r apkModule = new androidx.paging.r();
            GsonModule gsonModule = new GsonModule();
            NativeLibModule nativeLibModule = new NativeLibModule();
            SStreamModule sStreamModule = new SStreamModule();
            TmdbModule tmdbModule = new TmdbModule();
            TraktModule traktModule = new TraktModule();
            OpenSubtitlesOAuthModule openSubtitlesOAuthModule = new OpenSubtitlesOAuthModule();
            // This is a separate instance of the same class as apkModule; it is passed in its own
            // argument slot.
            androidx.paging.r openSubtitlesPagerModule = new androidx.paging.r();
            d0 openSubtitlesV1Module = new d0();
            androidx.paging.r searchSuggestionsModule = new androidx.paging.r();
            return new AppComponent(applicationModule, scopeModule, contextModule, utilityModule, apkModule, gsonModule, nativeLibModule, sStreamModule, tmdbModule, traktModule, openSubtitlesOAuthModule, openSubtitlesPagerModule, openSubtitlesV1Module, searchSuggestionsModule);
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Guards against a second inject if onCreate runs again on the same object. It runs before
        // super.onCreate so the fields are set before the base class does its work.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject(((App) this));
        }
        super.onCreate();
    }
}
