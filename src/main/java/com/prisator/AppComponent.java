package com.prisator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;

import java.util.LinkedHashMap;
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
import com.domain.nativelib.NativeLib;
import com.domain.network.api.sstream.SStreamApi;
import com.domain.persistence.MVDatabase;
import com.domain.usecases.app.CheckUpdate2;
import com.domain.usecases.app.GetAdsConfigs;
import com.dorroro.workers.downloader.ApkDownloader_AssistedFactory;
import com.dorroro.workers.getAdsConfig.GetAdsConfig_AssistedFactory;
import com.dorroro.workers.scapers.CheckScraper_AssistedFactory;
import com.dorroro.workers.update.CheckUpdate_AssistedFactory;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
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

    // The app-wide services the workers take, each made once on first use.
    public final Provider<SharedPreferences> sharedPreferencesProvider = DoubleCheck.provider(() -> PreferenceManager.getDefaultSharedPreferences(getApplicationContext2()));
    public final Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(OkHttpClient::new);
    public final Provider<Gson> gsonProvider = DoubleCheck.provider(Gson::new);
    public final Provider<MVDatabase> databaseProvider = DoubleCheck.provider(() -> MVDatabase.Holder.getInstance(getApplicationContext2()));
    public final Provider<NativeLib> nativeLibProvider = DoubleCheck.provider(() -> {
        NativeLib nativeLib = new NativeLib();
        nativeLib.sayHello(getApplicationContext2());
        return nativeLib;
    });
    public final Provider<SStreamApi> sStreamApiProvider = DoubleCheck.provider(() -> SStreamApi.Companion.create(sharedPreferencesProvider.get(), okHttpClientProvider.get()));
    public final Provider<CheckUpdate2> checkUpdate2Provider = () -> new CheckUpdate2(databaseProvider.get(), okHttpClientProvider.get(), nativeLibProvider.get(), gsonProvider.get());
    public final Provider<GetAdsConfigs> getAdsConfigsProvider = () -> new GetAdsConfigs(nativeLibProvider.get(), sharedPreferencesProvider.get(), okHttpClientProvider.get(), sStreamApiProvider.get(), (Application) getApplicationContext2(), gsonProvider.get());

    /**
     * The workers WorkManager may create, each under its class name.
     */
    public Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new LinkedHashMap<>();
        factories.put("com.dorroro.workers.downloader.ApkDownloader", ApkDownloader_AssistedFactory::new);
        factories.put("com.dorroro.workers.update.CheckUpdate", () -> CheckUpdate_AssistedFactory.create(databaseProvider, checkUpdate2Provider));
        factories.put("com.dorroro.workers.scapers.CheckScraper", () -> CheckScraper_AssistedFactory.create(okHttpClientProvider, sharedPreferencesProvider, nativeLibProvider));
        factories.put("com.dorroro.workers.getAdsConfig.GetAdsConfig", () -> GetAdsConfig_AssistedFactory.create(sharedPreferencesProvider, getAdsConfigsProvider, gsonProvider));
        return factories;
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
