package com.prisator;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import androidx.preference.PreferenceManager;
import com.domain.usecases.SearchHistoryUseCase;
import com.dorroro.home.provider.SearchSuggestionProvider;
import data.tmdb.TmdbSearchSource;
import java.util.Locale;
import search.Profile;
import tmdb.TmdbClientProvider;

import app.context.ContextProvider;
import app.holder.ContextHolder;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component: one per application, built by ComponentApplication from its modules.
 * It fills the application's fields and hands the app-wide services to the components below it.
 */
public final class AppComponent implements AppInjector, GeneratedComponent, SearchSuggestionProvider.SearchProviderEntryPoint {
    public final AppComponent self = this;
    public final ApplicationContextModule applicationContext;
    public final ApplicationModule appModule;
    public final GsonModule gsonModule;
    private final SearchHistoryUseCase searchHistory = new SearchHistoryUseCase();

    public AppComponent(ApplicationModule applicationModule, ScopeModule scopeModule, ApplicationContextModule contextModule,
            UtilityModule utilityModule, ApkModule apkModule, GsonModule gsonModule, NativeLibModule nativeLibModule,
            SStreamModule sStreamModule, TmdbModule tmdbModule, TraktModule traktModule,
            OpenSubtitlesOAuthModule openSubtitlesOAuthModule, OpenSubtitlesPagerModule openSubtitlesPagerModule,
            OpenSubtitlesV1Module openSubtitlesV1Module, SearchSuggestionsModule searchSuggestionsModule) {
        super();
        this.applicationContext = contextModule;
        this.appModule = applicationModule;
        this.gsonModule = gsonModule;
    }

    public Context getApplicationContext2() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext);
    }

    /**
     * The workers WorkManager may create, each under its class name.
     */
    public Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        return Collections.emptyMap();
    }

    @Override
    public void inject(App app) {
        app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
        app.themeManager = new ContextHolder(new ContextProvider(getApplicationContext2()));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext2());
    }

    @Override
    public SearchHistoryUseCase getSearchSuggestion() {
        return searchHistory;
    }

    /** TMDB search in the device's language, adult results as the setting says. */
    @Override
    public TmdbSearchSource getSearchMixOnTmdb() {
        SharedPreferences preferences = getSharedPreferences();
        Locale locale = Locale.getDefault();
        return new TmdbSearchSource(new TmdbClientProvider(preferences),
                new Profile(preferences.getBoolean("pref_include_adult", false), locale.toLanguageTag(), locale.getCountry()));
    }
}
