/*
 * Holds the application's dependency graph, wired by hand. The constructor keeps the context
 * module, the application module and the Gson module, then initialize wires SwitchingProviders
 * with ids 0 to 8 into wrappers stored in public fields. The create methods and static helpers
 * build a new client or use case on every call from those providers. workerFactories maps each
 * worker's class name to a provider of its assisted factory, and inject turns that map into the
 * app's worker factory. Every provider reads other fields only when asked, so nothing may call get
 * before initialize has run.
 */
package com.prisator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.inject.DoubleCheckProvider;
import app.inject.SingleCheckProvider;
import app.json.GsonProvider;
import settings.OpenSubtitlesSettings;
import com.domain.api.ProviderManager;
import com.domain.nativelib.NativeLib;
import com.domain.network.api.alldebrid.AllDebridApi;
import com.domain.network.api.openSubtitle.OpenSubtitleV1Api;
import com.domain.network.api.premiumize.PremiumizeApi;
import com.domain.network.api.realdebrid.RealDebridApi;
import com.domain.network.api.realdebrid.RealDebridOauthApi;
import com.domain.network.api.sstream.SStreamApi;
import com.domain.persistence.MVDatabase;
import com.domain.usecases.LoadCategories;
import com.domain.usecases.SearchHistoryUseCase;
import com.domain.usecases.app.GetUpdate;
import com.domain.usecases.app.GetAdsConfigs;
import com.domain.usecases.app.GetHouseAd;
import com.domain.usecases.trakt.LoadEntityDetailList;
import com.domain.usecases.trakt.TraktApiHolder;
import com.dorroro.ads.AdManager;
import com.dorroro.ads.di.AdModule_ProvideAdManagerFactory;
import com.dorroro.home.provider.SearchSuggestionProvider;
import com.dorroro.workers.downloader.ApkDownloader_AssistedFactory;
import com.dorroro.workers.getAdsConfig.GetAdsConfig_AssistedFactory;
import com.dorroro.workers.scapers.CheckScraper_AssistedFactory;
import com.dorroro.workers.update.CheckUpdate_AssistedFactory;
import com.google.gson.Gson;
import config.AppConfig;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.flags.FragmentGetContextFix;
import data.tmdb.TmdbNetworkSource;
import data.tmdb.TmdbSearchSource;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import search.Filter;
import search.Profile;
import search.Sort;
import tmdb.TmdbCategorySource;
import tmdb.TmdbClientProvider;
import trakt.AddToTraktWatchedListAction;
import tvdb.TvdbServices;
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
public final class AppComponent extends ActivityComponentBase {
    /**
     * A plain alias of this, handed to each SwitchingProvider and to ComponentHolder.
     */
    public final AppComponent self = this;
    public final ApplicationContextModule applicationContextModule;
    public final Context applicationContext;
    public final ApplicationModule appModule;
    public final GsonModule gsonModule;
    /**
     * Made once with the component, so getSearchSuggestion returns this same object on every call.
     */
    private final SearchHistoryUseCase searchHistory = new SearchHistoryUseCase();

    /**
     * These are assigned only in initialize; any get on them before that throws
     * NullPointerException.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<MVDatabase> databaseProvider;
    public Provider<Profile> languageSettingsProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<NativeLib> nativeLibProvider;
    public Provider<Interceptor> interceptorProvider;
    public Provider<AdManager> adManagerProvider;
    public Provider<Sort> sortByProvider;
    public Provider<Filter> discoverFilterProvider;

    public AppComponent(ApplicationModule applicationModule, ScopeModule scopeModule, ApplicationContextModule contextModule,
            UtilityModule utilityModule, ApkModule apkModule, GsonModule gsonModule, NativeLibModule nativeLibModule,
            SStreamModule sStreamModule, TmdbModule tmdbModule, TraktModule traktModule,
            OpenSubtitlesOAuthModule openSubtitlesOAuthModule, OpenSubtitlesPagerModule openSubtitlesPagerModule,
            OpenSubtitlesV1Module openSubtitlesV1Module, SearchSuggestionsModule searchSuggestionsModule) {
        super();
        this.applicationContextModule = contextModule;
        // The context is taken from the module once here and kept; getApplicationContext2 asks the
        // module again on each call.
        this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
        this.appModule = applicationModule;
        this.gsonModule = gsonModule;
        // This runs after the field initializers further down, which Java executes right after
        // super(); their lambdas only capture this, so the provider fields they read are set here
        // before any of them is called.
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // App-wide objects are made once (the settings, the database, the language profile, the
        // browse sort and filter the settings screens change in place); the interceptor may be
        // made again.
        this.sharedPreferencesProvider = DoubleCheckProvider.wrap(new SwitchingProvider<SharedPreferences>(self, 0));
        // Each id selects a case in SwitchingProvider.get, so every id must stay paired with its
        // field's type: 0 is the preferences, 1 the database, 2 the profile, and so on up to 8,
        // the filter.
        this.databaseProvider = DoubleCheckProvider.wrap(new SwitchingProvider<MVDatabase>(self, 1));
        this.languageSettingsProvider = DoubleCheckProvider.wrap(new SwitchingProvider<Profile>(self, 2));
        this.okHttpClientProvider = DoubleCheckProvider.wrap(new SwitchingProvider<OkHttpClient>(self, 3));
        this.nativeLibProvider = DoubleCheckProvider.wrap(new SwitchingProvider<NativeLib>(self, 4));
        this.interceptorProvider = SingleCheckProvider.wrap(new SwitchingProvider<Interceptor>(self, 5));
        this.adManagerProvider = DoubleCheckProvider.wrap(new SwitchingProvider<AdManager>(self, 6));
        this.sortByProvider = DoubleCheckProvider.wrap(new SwitchingProvider<Sort>(self, 7));
        this.discoverFilterProvider = DoubleCheckProvider.wrap(new SwitchingProvider<Filter>(self, 8));
    }

    public Context getApplicationContext2() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /** TMDB, its host from the setting host_tmdb. */
    public TmdbClientProvider createTmdbApi() {
        // Builds a new client on each call; the search and category sources below each get their
        // own.
        return new TmdbClientProvider(sharedPreferencesProvider.get());
    }

    /** Trakt with the signed-in user's tokens, its host from the setting host_trakt. */
    public AppConfig createTraktSessionStore() {
        // Builds a new AppConfig on each call; the sync workers and Trakt actions reach it through
        // their providers, so each worker gets its own instance.
        return new AppConfig(sharedPreferencesProvider.get());
    }

    /** The signed-in OpenSubtitles account (token and user) in the app's preferences. */
    public OpenSubtitlesSettings createTraktOauthStore() {
        // Takes its Gson from GsonProvider.provideGson with gsonModule, as createGetHouseAd does,
        // rather than from gsonProvider below.
        return new OpenSubtitlesSettings(sharedPreferencesProvider.get(), GsonProvider.provideGson(gsonModule));
    }

    /** TheTVDB, its host from the setting host_tvdb. */
    public TvdbServices createTvdbApi() {
        return new TvdbServices(sharedPreferencesProvider.get());
    }

    public RealDebridOauthApi createRealDebridOauthApi() {
        // Built on each call from the preferences and the OkHttpClient provider, like the four
        // static debrid and subtitle helpers below.
        return RealDebridOauthApi.Companion.create(sharedPreferencesProvider.get(), okHttpClientProvider.get());
    }

    /** The app server's API, its host from the setting host_sstream. */
    public SStreamApi createSStreamApi() {
        // Unlike the other create methods, this returns the instance DoubleCheck holds, so every
        // caller shares one SStreamApi made from the preferences at its first use.
        return sStreamApiProvider.get();
    }

    public TmdbNetworkSource createSearchRepository() {
        // Pairs a new TMDB client with the component's language profile; getSearchMixOnTmdb builds
        // the same pair for TmdbSearchSource.
        return new TmdbNetworkSource(createTmdbApi(), languageSettingsProvider.get());
    }

    /**
     * The static helpers take the component as an argument and otherwise work like the instance
     * create methods, building new objects on every call.
     */
    public static LoadEntityDetailList createTraktUseCase(AppComponent component) {
        return new LoadEntityDetailList(component.createTmdbApi(), component.languageSettingsProvider.get(), component.createTvdbApi());
    }

    public static RealDebridApi createRealDebridApi(AppComponent component) {
        return RealDebridApi.Companion.create(component.sharedPreferencesProvider.get(), component.okHttpClientProvider.get());
    }

    public static AllDebridApi createAllDebridApi(AppComponent component) {
        return AllDebridApi.Companion.create(component.sharedPreferencesProvider.get(), component.okHttpClientProvider.get());
    }

    public static PremiumizeApi createPremiumizeApi(AppComponent component) {
        return PremiumizeApi.Companion.create(component.sharedPreferencesProvider.get(), component.okHttpClientProvider.get());
    }

    public static OpenSubtitleV1Api createOpenSubtitleApi(AppComponent component) {
        return OpenSubtitleV1Api.Companion.create(component.sharedPreferencesProvider.get(), component.okHttpClientProvider.get());
    }

    public static ProviderManager createLocalDataSource(AppComponent component) {
        // The database comes from the same databaseProvider the workers and the Trakt actions use.
        return new ProviderManager(component.applicationContext, component.databaseProvider.get());
    }

    public static LoadCategories createCategoryRepository(AppComponent component) {
        // One category loader gets two sources, TMDB and Trakt, each built new here but reading
        // the same language profile provider.
        return new LoadCategories(new TmdbCategorySource(component.createTmdbApi(), component.languageSettingsProvider.get()),
                new TraktApiHolder(component.createTraktSessionStore(), component.languageSettingsProvider.get()));
    }

    public static AddToTraktWatchedListAction createTraktDatabaseSource(AppComponent component) {
        return new AddToTraktWatchedListAction(component.databaseProvider.get(), component.createTraktSessionStore());
    }

    /**
     * Getting this also creates NativeLib, OkHttpClient and SStreamApi if they don't exist yet;
     * the cast throws ClassCastException unless the module's context is the Application.
     */
    public GetHouseAd createGetHouseAd() {
        return new GetHouseAd(nativeLibProvider.get(), sharedPreferencesProvider.get(), okHttpClientProvider.get(),
                createSStreamApi(), (Application) applicationContext, GsonProvider.provideGson(gsonModule));
    }

    @Override
    public ComponentHolder retainedComponentBuilder() {
        return new ComponentHolder(self);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    // The app-wide services the workers take, each made once on first use.
    public final Provider<Gson> gsonProvider = DoubleCheck.provider(Gson::new);
    /**
     * DoubleCheck builds this on the first get and keeps it; its lambda reads the preference and
     * client providers at that moment, not when the field is initialized.
     */
    public final Provider<SStreamApi> sStreamApiProvider = DoubleCheck.provider(() -> SStreamApi.Companion.create(sharedPreferencesProvider.get(), okHttpClientProvider.get()));
    /**
     * There is no caching wrapper here: each get builds a new GetUpdate, while its four
     * dependencies come from the component's providers.
     */
    public final Provider<GetUpdate> getUpdateProvider = () -> new GetUpdate(databaseProvider.get(), okHttpClientProvider.get(), nativeLibProvider.get(), gsonProvider.get());
    /**
     * Also unwrapped, so each GetAdsConfig worker gets its own GetAdsConfigs; it takes the cached
     * SStreamApi and Gson.
     */
    public final Provider<GetAdsConfigs> getAdsConfigsProvider = () -> new GetAdsConfigs(nativeLibProvider.get(), sharedPreferencesProvider.get(), okHttpClientProvider.get(), sStreamApiProvider.get(), (Application) getApplicationContext2(), gsonProvider.get());

    /**
     * The workers WorkManager may create, each under its class name.
     */
    public Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        // LinkedHashMap keeps the insertion order; the keys are fully qualified worker class
        // names, so moving or renaming a worker class without updating its key leaves it without a
        // factory here.
        Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new LinkedHashMap<>();
        // ApkDownloader needs nothing beyond WorkManager's context and parameters, so its factory
        // comes from the no-argument constructor.
        factories.put("com.dorroro.workers.downloader.ApkDownloader", ApkDownloader_AssistedFactory::new);
        // Each value is a provider, so every lookup makes a new assisted factory around the same
        // component providers.
        factories.put("com.dorroro.workers.update.CheckUpdate", () -> CheckUpdate_AssistedFactory.create(databaseProvider, getUpdateProvider));
        factories.put("com.dorroro.workers.scapers.CheckScraper", () -> CheckScraper_AssistedFactory.create(okHttpClientProvider, sharedPreferencesProvider, nativeLibProvider));
        factories.put("com.dorroro.workers.getAdsConfig.GetAdsConfig", () -> GetAdsConfig_AssistedFactory.create(sharedPreferencesProvider, getAdsConfigsProvider, gsonProvider));
        // this::createTraktSessionStore serves as a Provider<AppConfig>, so each sync worker gets
        // a new AppConfig when it is created; SyncCollection's factory reuses one AppConfig for
        // its two Trakt lookups.
        factories.put("com.dorroro.workers.sync.trakt.SyncHistory", () -> com.dorroro.workers.sync.trakt.SyncHistory_AssistedFactory.create(databaseProvider, this::createTraktSessionStore));
        factories.put("com.dorroro.workers.sync.trakt.SyncWatchList", () -> com.dorroro.workers.sync.trakt.SyncWatchList_AssistedFactory.create(databaseProvider, this::createTraktSessionStore));
        factories.put("com.dorroro.workers.sync.trakt.SyncCollection", () -> com.dorroro.workers.sync.trakt.SyncCollection_AssistedFactory.create(databaseProvider, this::createTraktSessionStore));
        // UploadTraktJob's factory has no static create and takes seven providers; each action
        // lambda builds its action from the database provider and a new AppConfig.
        factories.put("com.dorroro.workers.sync.trakt.UploadTraktJob", () -> new com.dorroro.workers.sync.trakt.UploadTraktJob_AssistedFactory(databaseProvider,
                () -> new trakt.AddToTraktCollectionsAction(databaseProvider.get(), createTraktSessionStore()), () -> new trakt.RemoveFromTraktCollectionsAction(databaseProvider.get(), createTraktSessionStore()),
                () -> new AddToTraktWatchedListAction(databaseProvider.get(), createTraktSessionStore()), () -> new trakt.RemoveFromTraktWatchedListAction(databaseProvider.get(), createTraktSessionStore()),
                () -> new trakt.AddToTraktWatchlistAction(databaseProvider.get(), createTraktSessionStore()), () -> new trakt.RemoveFromTraktWatchlistAction(databaseProvider.get(), createTraktSessionStore())));
        return factories;
    }

    @Override
    public void inject(App app) {
        // workerFactories is built once, here; HiltWorkerFactory looks up each requested worker by
        // its class name in this map.
        app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
        app.themeManager = new ContextHolder(new ContextProvider(getApplicationContext2()));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public SearchHistoryUseCase getSearchSuggestion() {
        return searchHistory;
    }

    /** TMDB search in the app's content language, adult results as the setting says. */
    @Override
    public TmdbSearchSource getSearchMixOnTmdb() {
        return new TmdbSearchSource(createTmdbApi(), languageSettingsProvider.get());
    }

    /** Makes the object with the given id; the scoping wrappers above decide how often. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The cases read the other providers and the context through this component; cases 2, 4, 6
         * and 8 all depend on sharedPreferencesProvider, so it has to be wired before any of them
         * is asked for.
         */
        public final AppComponent component;
        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // The casts are unchecked, so the caller's T must match what the id makes; initialize
            // keeps this by pairing each id with its field's type.
            switch (id) {
                case 0:
                    return (T) PreferenceManager.getDefaultSharedPreferences(component.applicationContext);
                case 1:
                    return (T) MVDatabase.Holder.getInstance(component.applicationContext);
                case 2: {
                    // With nothing saved and a device locale of en_US, this gives Profile(false,
                    // "en", "US"); the values are read only when this case runs.
                    SharedPreferences preferences = component.sharedPreferencesProvider.get();
                    return (T) new Profile(preferences.getBoolean("pref_include_adult", false),
                            preferences.getString("pref_language", "en"), Locale.getDefault().getCountry());
                }
                case 3:
                    // A default client with no interceptors; the APIs built from
                    // okHttpClientProvider use whatever instance the wrapper hands out.
                    return (T) new OkHttpClient();
                case 4: {
                    // sayHello runs on the new object with the application context before it is
                    // returned, so every caller receives it already called.
                    NativeLib nativeLib = new NativeLib(component.sharedPreferencesProvider.get());
                    nativeLib.sayHello(component.applicationContext);
                    return (T) nativeLib;
                }
                case 5:
                    // Passes each request on unchanged and returns its response.
                    return (T) (Interceptor) chain -> chain.proceed(chain.request());
                case 6:
                    return (T) AdModule_ProvideAdManagerFactory.provideAdManager(component.applicationContext,
                            component.sharedPreferencesProvider.get(), component.createGetHouseAd());
                case 7:
                    return (T) new Sort();
                case 8:
                    // The adult flag uses the same key and default as the profile in case 2, so
                    // both start out agreeing.
                    return (T) new Filter(null, null, component.sharedPreferencesProvider.get().getBoolean("pref_include_adult", false));
                default:
                    // Only ids outside 0 to 8 reach this line, and initialize never creates one;
                    // asking for id 9 would throw AssertionError(9).
                    throw new AssertionError(id);
            }
        }
    }
}
