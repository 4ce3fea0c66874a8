/*
 * Builds every view model the app can request, together with the object graph behind each one,
 * drawing shared services from an AppComponent. The factory holds one ViewModelSupplier per view
 * model, each tagged with an index from 0 to 30, and getHiltViewModelMap pairs each supplier with
 * a fully qualified class-name key. When a supplier's get() runs, it switches on its index and
 * constructs the matching view model by hand. To do so it calls the factory's instance helpers and
 * the companion's create functions for repositories, use cases, stream providers and link
 * resolvers. Every object constructed inline is new on each call, while values read from the
 * component's providers are whatever those providers hand back. The SavedStateHandle given to the
 * factory is passed to each view model whose constructor takes one, so those view models share it.
 */
package com.prisator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.category.CategoryLoader
import category.DiscoverLoader
import com.domain.network.api.alldebrid.AllDebridApi
import com.domain.network.api.premiumize.PremiumizeApi
import com.domain.network.api.realdebrid.RealDebridApi
import com.domain.network.api.tmdb.ExtendService
import com.domain.usecases.BrowseCategoriesUseCase
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.HomeCategoriesUseCase
import com.domain.usecases.LoadCredit
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadLanguages
import com.domain.usecases.LoadLogo
import com.domain.usecases.ProviderUseCase as LoadMediaEntity
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadPerson as LoadPersonDetail
import data.tmdb.RelatedLoader as LoadShowDetail
import com.domain.usecases.LoadShowEpisode
import com.domain.usecases.DownloadSubtitleAndResolveStream as LoadStreamSubtitles
import com.domain.usecases.LoadSubtitles
import com.domain.usecases.LoadTrailer
import com.domain.usecases.GetSourceItem as LoadTraktEntity
import com.domain.usecases.LoadTraktTracking
import com.domain.usecases.LoadEpisodes as LocalSyncUseCase
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.SearchHistoryUseCase
import com.domain.usecases.SearchUseCase
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LoadMyList
import com.domain.usecases.local.LocalDatabaseAccess
import com.domain.usecases.local.LocalEntityQuery
import com.domain.usecases.local.LocalRecordAccess
import com.domain.usecases.local.LocalTraktLinkAccess
import com.domain.usecases.local.LocalTraktSync
import com.domain.usecases.local.MovieCategoryLoader
import com.domain.usecases.local.RemoveFromLocalCollection
import com.domain.usecases.local.RemoveFromLocalWatched
import com.domain.usecases.local.RemoveFromLocalWatchlist
import com.domain.usecases.local.ShowCategoryLoader
import com.domain.usecases.premium.realdebrid.UnRestrictCheck
import com.domain.usecases.premium.realdebrid.UnRestrictLink
import com.domain.usecases.stream.provider.ProviderHolder
import com.domain.usecases.stream.provider.free.BlackvidStreamProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwentyEight as BrookProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwentyNine as CedarProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwentyTwo as CoveProvider
import com.domain.usecases.stream.provider.free.FreeProviderThirty as DuneProvider
import com.domain.usecases.stream.provider.free.FreeProviderThirtyOne as EstuaryProvider
import com.domain.usecases.stream.provider.free.FreeProviderThirtyThree as FernProvider
import com.domain.usecases.stream.provider.free.FreeProviderThirtyFour as GroveProvider
import com.domain.usecases.stream.provider.free.FreeProviderNine as OrchidProvider
import com.domain.usecases.stream.provider.free.FreeProviderTen as PrairieProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwelve as QuarryProvider
import com.domain.usecases.stream.provider.free.FreeProviderFifteen as RidgeProvider
import com.domain.usecases.stream.provider.free.FreeProviderSixteen as SummitProvider
import com.domain.usecases.stream.provider.free.FreeProviderSeventeen as TundraProvider
import com.domain.usecases.stream.provider.free.FreeProviderEighteen as UplandProvider
import com.domain.usecases.stream.provider.free.FreeProviderNineteen as ValleyProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwentyOne as WillowProvider
import com.domain.usecases.stream.provider.free.FreeProviderTwentyThree as YarrowProvider
import com.domain.usecases.stream.provider.free.Zee5Provider
import com.domain.usecases.stream.provider.free.FreeProviderTwentySix as ZephyrProvider
import com.domain.usecases.stream.provider.free.es.EsProvider as SpanishStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderTwo as AtlasProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderThree as BeaconProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderFour as CanopyProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentySeven as CompositeStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderFive as DriftProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderSix as EmberProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderSeven as FjordProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderEight as GlacierProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderEleven as HarborProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderThirteen as IslandProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderFourteen as JungleProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentyFour as KestrelProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderTwentyFive as LagoonProvider
import com.domain.usecases.stream.provider.universal.MeadowProvider
import com.domain.usecases.stream.provider.universal.NebulaProvider
import com.domain.usecases.stream.provider.universal.SStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderOne as UniversalStreamProvider
import com.domain.usecases.stream.provider.universal.ru.RuProvider as RussianStreamProvider
import com.domain.usecases.stream.resolver.StreamResolvers
import com.domain.usecases.stream.resolver.free.MixDropVsxResolver as AuroraResolver
import com.domain.usecases.stream.resolver.free.FembedResolver as BasaltResolver
import com.domain.usecases.stream.resolver.free.DoodPlayResolver as CometResolver
import com.domain.usecases.stream.resolver.free.VariantResolver as DynamoResolver
import com.domain.usecases.stream.resolver.free.GoogleVideoResolver as EclipseResolver
import com.domain.usecases.stream.resolver.free.MixdropResolver as FlintResolver
import com.domain.usecases.stream.resolver.free.MultiStreamResolver as GraniteResolver
import com.domain.usecases.stream.resolver.free.GCloudResolver as HaloResolver
import com.domain.usecases.stream.resolver.free.StreamHdResolver as IonResolver
import com.domain.usecases.stream.resolver.free.VoeResolver as JadeResolver
import com.domain.usecases.stream.resolver.free.Mp4UploadVidMolyResolver as KiteResolver
import com.domain.usecases.stream.resolver.free.UqloadResolver as LumenResolver
import com.domain.usecases.stream.resolver.free.WishResolver as MagmaResolver
import com.domain.usecases.stream.resolver.free.StreamtapeResolver as NovaResolver
import com.domain.usecases.stream.resolver.free.StreamHubResolver as OnyxResolver
import com.domain.usecases.stream.resolver.free.DropResolver as PulsarResolver
import com.domain.usecases.stream.resolver.free.GofileResolver as QuartzResolver
import com.domain.usecases.stream.resolver.free.TapPlayResolver
import com.domain.usecases.stream.resolver.free.VidozaResolver
import com.domain.usecases.stream.resolver.premium.PremiumResolverSettings as AllDebridResolver
import com.domain.usecases.stream.resolver.premium.PremiumizeResolver
import com.domain.usecases.stream.resolver.premium.RealDebridResolver
import com.domain.usecases.trakt.AnticipatedCategoryLoader
import com.domain.usecases.trakt.MostCollectedCategoryLoader
import com.domain.usecases.trakt.MostWatchedCategoryLoader
import com.domain.usecases.trakt.PopularCategoryLoader
import com.domain.usecases.trakt.RecommendedCategoryLoader
import com.domain.usecases.trakt.TraktDependencies
import com.domain.usecases.trakt.TraktEntityHolder
import com.domain.usecases.trakt.TraktPageConfig
import com.domain.usecases.trakt.TraktPreferencesHolder as TraktTrackingSource
import com.domain.usecases.trakt.TrendingCategoryLoader
import com.dorroro.detail.ui.viewmodel.CastDetailViewModel
import com.dorroro.detail.ui.viewmodel.EpisodeDetailViewModel
import com.dorroro.detail.ui.viewmodel.EpisodeListViewModel
import com.dorroro.detail.ui.viewmodel.MenuDetailViewModel
import com.dorroro.detail.ui.viewmodel.MovieDetailViewModel
import com.dorroro.detail.ui.viewmodel.ShowDetailViewModel
import com.dorroro.detail.ui.viewmodel.VideosViewModel
import com.dorroro.extension.ui.viewmodel.ExtensionViewModel
import com.dorroro.home.ui.browse.viewmodel.BrowseViewModel
import com.dorroro.home.ui.home.viewmodel.HomeViewModel
import com.dorroro.home.ui.homeTv.SearchViewModel
import com.dorroro.home.ui.init.InitViewModel
import com.dorroro.home.ui.mylist.viewmodel.MyListViewModel
import com.dorroro.player.ui.viewmodel.PlayerMenuViewModel
import com.dorroro.player.ui.viewmodel.PlayerViewModel
import com.dorroro.premiumservices.paging.realdebrid.downloaded.RDDownloadPagingSource
import com.dorroro.premiumservices.paging.realdebrid.torrents.RDTorrentPagingSource
import com.dorroro.premiumservices.ui.viewmodels.RDDownloadPagingViewModel
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentPagingViewModel
import com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel
import com.dorroro.setting.viewmodel.AllDebirdLoginViewModel
import com.dorroro.setting.viewmodel.AllDebridViewModel
import com.dorroro.setting.viewmodel.BackupRestoreViewModel
import com.dorroro.setting.viewmodel.CategoriesTabViewModel
import com.dorroro.setting.viewmodel.CategoriesViewModel
import com.dorroro.setting.viewmodel.PremiumizeLoginViewModel
import com.dorroro.setting.viewmodel.PremiumizeViewModel
import com.dorroro.setting.viewmodel.RealDebirdLoginViewModel
import com.dorroro.setting.viewmodel.TraktLoginViewModel
import com.dorroro.setting.viewmodel.TraktSyncViewModel
import com.dorroro.stream.ui.viewmodel.StreamViewModel
import com.dorroro.stream.ui.viewmodel.SubtitleViewModel
import com.google.common.collect.ImmutableMap
import credits.CreditsSource
import data.debrid.usecase.AddMagnetUseCase
import data.debrid.usecase.GetDownloadsUseCase
import data.debrid.usecase.GetTorrentsUseCase
import app.json.GsonProvider as GsonFactory
import app.episodes.LocalEpisodeMatcher
import javax.inject.Provider
import data.tmdb.TmdbSearchSource
import app.di.AppServices
import showcategory.ShowDiscoverLoader
import data.tmdb.RelatedLoader as CastRepository
import data.tmdb.ImageRepository as ExtendRepository
import tracking.TrackingStore
import trakt.AddToTraktCollectionsAction
import trakt.AddToTraktWatchlistAction
import trakt.RemoveFromTraktCollectionsAction
import trakt.RemoveFromTraktWatchedListAction
import trakt.RemoveFromTraktWatchlistAction

/**
 * Keeps the component and the SavedStateHandle as properties because suppliers reach both through
 * their parent reference long after construction. The retainedComponent argument is received but
 * not stored, so nothing below can read it.
 */
class ViewModelFactory(
    val component: AppComponent,
    retainedComponent: ActivityRetainedComponentImpl,
    val storeOwner: SavedStateHandle,
) : ServiceComponentBase() {
    /**
     * The third argument is the index that ViewModelSupplier.get() switches on, so index 0 must
     * stay paired with the AllDebirdLoginViewModel branch there. Passing this from a property
     * initializer works because the supplier only stores the reference and first reads parent
     * inside get(), after the factory has finished constructing. These fields are var, and
     * getHiltViewModelMap reads them when it runs, so a supplier assigned here later is what the
     * next map holds.
     */
    var allDebirdLoginViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 0)
    /**
     * Index 1 reaches a branch that also receives storeOwner, so this view model shares the
     * factory's SavedStateHandle with every other branch that takes one.
     */
    var allDebridViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 1)
    var backupRestoreViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 2)
    var browseViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 3)
    var castDetailViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 4)
    var categoriesTabViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 5)
    var categoriesViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 6)
    var episodeDetailViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 7)
    var episodeListViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 8)
    var extensionViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 9)
    /**
     * Index 10 builds the home screen view model, which also assembles its own Trakt sync and
     * tracking objects inline rather than through a companion helper.
     */
    var homeViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 10)
    var initViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 11)
    /**
     * This is the only view model in com.prisator, and its key in the map must spell that package.
     */
    var mainActivityViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 12)
    /**
     * The numbering follows the view models' simple class names in alphabetical order, but nothing
     * reads that order. What matters is that each number matches its when branch, so a new view
     * model can take 31 without renumbering the others.
     */
    var menuDetailViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 13)
    var movieDetailViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 14)
    var myListViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 15)
    var playerMenuViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 16)
    var playerViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 17)
    var premiumizeLoginViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 18)
    var premiumizeViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 19)
    /**
     * Index 20 reaches a branch where the paging source's use case and the view model each get
     * their own providePagingConfig() result.
     */
    var rdDownloadPagingViewModelSupplier =
        ViewModelSupplier<ViewModel>(component, this, 20)
    var rdTorrentPagingViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 21)
    var rdTorrentViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 22)
    var realDebirdLoginViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 23)
    var searchViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 24)
    var showDetailViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 25)
    /**
     * Index 26 reaches the heaviest branch: it builds the full stream source resolver plus a
     * second, separate set of the three premium resolvers.
     */
    var streamViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 26)
    /**
     * Index 27 builds three subtitle use cases, and each calls createOpenSubtitleApi on its own.
     */
    var subtitleViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 27)
    var traktLoginViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 28)
    var traktSyncViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 29)
    /**
     * 30 is the highest index with a branch. get() throws AssertionError for any other index, so a
     * supplier created with 31 or above fails only when first asked for a view model, not when it
     * is constructed.
     */
    var videosViewModelSupplier = ViewModelSupplier<ViewModel>(component, this, 30)

    // Maps each view model's class name to the supplier that builds it.
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
        // The builder comes from Guava. The expected size of 31 matches the number of put calls
        // below, but it only presizes the builder, so a wrong count changes allocation, not the
        // result. build() throws IllegalArgumentException when the same key was put twice, so a
        // copied line whose key was left unchanged fails as soon as the map is first built.
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(31)
        // Keys are literal fully qualified class names and are not derived from the classes. If a
        // view model is moved or renamed, its old string stays here, and a lookup under the new
        // name finds no supplier.
        builder.put("com.dorroro.setting.viewmodel.AllDebirdLoginViewModel", allDebirdLoginViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.AllDebridViewModel", allDebridViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.BackupRestoreViewModel", backupRestoreViewModelSupplier)
        builder.put("com.dorroro.home.ui.browse.viewmodel.BrowseViewModel", browseViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.CastDetailViewModel", castDetailViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.CategoriesTabViewModel", categoriesTabViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.CategoriesViewModel", categoriesViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.EpisodeDetailViewModel", episodeDetailViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.EpisodeListViewModel", episodeListViewModelSupplier)
        builder.put("com.dorroro.extension.ui.viewmodel.ExtensionViewModel", extensionViewModelSupplier)
        builder.put("com.dorroro.home.ui.home.viewmodel.HomeViewModel", homeViewModelSupplier)
        builder.put("com.dorroro.home.ui.init.InitViewModel", initViewModelSupplier)
        builder.put("com.prisator.MainActivityViewModel", mainActivityViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.MenuDetailViewModel", menuDetailViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.MovieDetailViewModel", movieDetailViewModelSupplier)
        builder.put("com.dorroro.home.ui.mylist.viewmodel.MyListViewModel", myListViewModelSupplier)
        builder.put("com.dorroro.player.ui.viewmodel.PlayerMenuViewModel", playerMenuViewModelSupplier)
        builder.put("com.dorroro.player.ui.viewmodel.PlayerViewModel", playerViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.PremiumizeLoginViewModel", premiumizeLoginViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.PremiumizeViewModel", premiumizeViewModelSupplier)
        // Each value put here is the supplier currently held in its var field, read at the moment
        // this method runs, not when the factory was constructed.
        builder.put("com.dorroro.premiumservices.ui.viewmodels.RDDownloadPagingViewModel", rdDownloadPagingViewModelSupplier)
        builder.put("com.dorroro.premiumservices.ui.viewmodels.RDTorrentPagingViewModel", rdTorrentPagingViewModelSupplier)
        builder.put("com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel", rdTorrentViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.RealDebirdLoginViewModel", realDebirdLoginViewModelSupplier)
        builder.put("com.dorroro.home.ui.homeTv.SearchViewModel", searchViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.ShowDetailViewModel", showDetailViewModelSupplier)
        builder.put("com.dorroro.stream.ui.viewmodel.StreamViewModel", streamViewModelSupplier)
        builder.put("com.dorroro.stream.ui.viewmodel.SubtitleViewModel", subtitleViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.TraktLoginViewModel", traktLoginViewModelSupplier)
        builder.put("com.dorroro.setting.viewmodel.TraktSyncViewModel", traktSyncViewModelSupplier)
        builder.put("com.dorroro.detail.ui.viewmodel.VideosViewModel", videosViewModelSupplier)
        // Every call returns a fresh immutable map that cannot be changed afterwards. It holds the
        // supplier objects themselves, so no view model is built until a caller invokes a
        // supplier's get().
        return builder.build()
    }

    /**
     * Builds a new resolver on each call from the shared HTTP client, an AllDebrid API,
     * preferences, a Gson made from the component's gson module, and the native library value.
     * createStreamUseCases, the StreamViewModel branch and the SubtitleViewModel branch each call
     * this separately, so those holders never share one resolver instance.
     */
    fun createAllDebridResolver(): AllDebridResolver {
        val b = component
        val client = b.okHttpClientProvider.get()
        // The API comes from a static-style function on AppComponent that takes the component as
        // its argument, unlike createTmdbApi, which is called as a member. Either way, the API
        // object is produced by the component, not by this factory.
        val api: AllDebridApi = AppComponent.createAllDebridApi(b)
        val resolver = AllDebridResolver(
            client,
            api,
            b.sharedPreferencesProvider.get(),
            GsonFactory.provideGson(b.gsonModule),
            b.nativeLibProvider.get(),
        )

        // The interceptor is assigned after construction rather than passed to the constructor.
        // Setting it before the return means every caller receives a resolver that already has it;
        // callers that skipped this step would get one without it.
        resolver.interceptor = b.interceptorProvider.get()
        return resolver
    }

    /**
     * Builds an ExtendRepository over an ExtendService created through the Retrofit instance
     * exposed by createTmdbApi(), plus the language settings. Retrofit.create makes a new proxy
     * implementation of the interface on each call. LoadLogo in the detail branches and the
     * Popular, Recommended and Trending loaders in the companion each call this helper, so each
     * gets its own repository and service proxy.
     */
    fun createExtendRepository(): ExtendRepository {
        val b = component
        val service: ExtendService = b.createTmdbApi().retrofit().create(ExtendService::class.java)
        return ExtendRepository(
            service,
            b.languageSettingsProvider.get(),
        )
    }

    /**
     * Builds LocalSyncUseCase from the TMDB API, the Trakt session store, the database, the
     * language settings, a LocalEpisodeMatcher over the TVDB API, and preferences. The language
     * settings provider is read twice, once for the use case and once for the matcher.
     * EpisodeListViewModel receives one of these directly, and createLocalStreamUseCases builds
     * another inside LocalTraktLinkAccess.
     */
    fun createLocalSyncUseCases(): LocalSyncUseCase {
        val b = component
        return LocalSyncUseCase(
            b.createTmdbApi(),
            b.createTraktSessionStore(),
            b.databaseProvider.get(),
            b.languageSettingsProvider.get(),
            LocalEpisodeMatcher(b.createTvdbApi(), b.languageSettingsProvider.get()),
            b.sharedPreferencesProvider.get(),
        )
    }

    /**
     * Follows the same pattern as createAllDebridResolver: HTTP client, a Premiumize API from
     * AppComponent, preferences, Gson and the native library value, with a new instance on each
     * call. It is the second of the three premium resolvers that StreamViewModel and
     * LoadStreamSubtitles receive, and it is passed near the end of StreamResolvers.
     */
    fun createPremiumizeResolver(): PremiumizeResolver {
        val b = component
        val client = b.okHttpClientProvider.get()
        // This API object is created per call, so the resolver does not share it with the one
        // given to PremiumizeViewModel.
        val api: PremiumizeApi = AppComponent.createPremiumizeApi(b)
        val resolver = PremiumizeResolver(
            client,
            api,
            b.sharedPreferencesProvider.get(),
            GsonFactory.provideGson(b.gsonModule),
            b.nativeLibProvider.get(),
        )

        // The interceptor is set before return for the same reason as in the other resolver
        // helpers, so no caller sees the resolver without it.
        resolver.interceptor = b.interceptorProvider.get()
        return resolver
    }

    /**
     * Unlike the other two premium resolver helpers, this constructor takes no Gson, only the
     * client, the RealDebrid API, preferences and the native library value. It is the first
     * argument to StreamResolvers and the first of the three resolvers given to StreamViewModel
     * and LoadStreamSubtitles.
     */
    fun createRealDebridResolver(): RealDebridResolver {
        val b = component
        val client = b.okHttpClientProvider.get()
        val api: RealDebridApi = AppComponent.createRealDebridApi(b)
        // Arguments are positional, so this order must match the RealDebridResolver constructor
        // rather than the five-argument order used by the other two premium resolvers.
        val resolver = RealDebridResolver(
            client,
            api,
            b.sharedPreferencesProvider.get(),
            b.nativeLibProvider.get(),
        )

        // The interceptor is attached after construction, as in the sibling helpers.
        resolver.interceptor = b.interceptorProvider.get()
        return resolver
    }

    /**
     * Builds an SStreamProvider from preferences, the HTTP client and the native library value,
     * then attaches the interceptor. MenuDetailViewModel receives one directly, and
     * createStreamUseCases places another, separate instance inside the ProviderHolder near the
     * end of its list.
     */
    fun createUniversalProvider(): SStreamProvider {
        val b = component
        val provider = SStreamProvider(
            b.sharedPreferencesProvider.get(),
            b.okHttpClientProvider.get(),
            b.nativeLibProvider.get(),
        )

        // Without this assignment the provider would lack the interceptor that every other stream
        // provider in this file is given through apply.
        provider.interceptor = b.interceptorProvider.get()
        return provider
    }

    /**
     * Builds the provider imported as UniversalStreamProvider with the same three arguments as
     * createUniversalProvider. It is the first entry passed to ProviderHolder, and
     * MenuDetailViewModel also receives its own instance directly.
     */
    fun createUniversalStreamProvider(): UniversalStreamProvider {
        val b = component
        val provider = UniversalStreamProvider(
            b.sharedPreferencesProvider.get(),
            b.okHttpClientProvider.get(),
            b.nativeLibProvider.get(),
        )

        // The interceptor is attached before the provider is returned, matching every other
        // provider setup here.
        provider.interceptor = b.interceptorProvider.get()
        return provider
    }

    /**
     * A Provider that builds one view model chosen by its index. It keeps the component for shared
     * services and the parent factory for storeOwner and the instance helpers. For the suppliers
     * created in the factory's own fields, the component passed in is the parent's component, so
     * appComponent and parent.component below refer to the same object.
     */
    class ViewModelSupplier<T>(
        val component: AppComponent,
        val parent: ViewModelFactory,
        val index: Int,
    ) : Provider<T> {
        // Builds the view model registered under this supplier's index.
        override fun get(): T {
            // Each call builds a brand-new view model and every object constructed inline for it,
            // so repeated get() calls never share those objects. An index without a branch throws
            // AssertionError carrying that index.
            val appComponent = component
            // The cast to T cannot be checked at run time because of type erasure. Every supplier
            // in the factory is created with T as ViewModel, and a mismatched T would only surface
            // later, where a caller uses the value, not at this cast.
            @Suppress("UNCHECKED_CAST")
            return when (index) {
                0 -> AllDebirdLoginViewModel(
                    AppComponent.createRealDebridApi(appComponent),
                    appComponent.createRealDebridOauthApi(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // Receives storeOwner plus an AllDebrid API and a Gson, both built fresh for this
                // view model.
                1 -> AllDebridViewModel(
                    appComponent.sharedPreferencesProvider.get(),
                    parent.storeOwner,
                    AppComponent.createAllDebridApi(appComponent),
                    GsonFactory.provideGson(appComponent.gsonModule),
                ) as T
                // Needs only the Trakt session store, preferences and the application context, and
                // nothing from the parent factory.
                2 -> BackupRestoreViewModel(
                    appComponent.createTraktSessionStore(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // Takes three companion-built use cases. createBrowseUseCases, createHomeUseCases
                // and createSearchUseCases each construct their own loaders, so the browse, home
                // and search graphs are separate instances even where the loader classes match.
                // Sort and discover-filter values are read from the component's providers here and
                // again inside the browse and home use cases.
                3 -> BrowseViewModel(
                    appComponent.appModule.providePagingConfig(),
                    ViewModelFactory.createBrowseUseCases(parent),
                    ViewModelFactory.createHomeUseCases(parent),
                    ViewModelFactory.createSearchUseCases(parent),
                    appComponent.sortByProvider.get(),
                    appComponent.discoverFilterProvider.get(),
                    parent.storeOwner,
                ) as T
                // createCastRepository builds the data.tmdb.RelatedLoader class under the
                // CastRepository alias, the same class that createShowRepository builds under
                // LoadShowDetail. LoadCredit and LoadPersonDetail each get their own
                // createTmdbApi() result.
                4 -> CastDetailViewModel(
                    ViewModelFactory.createCastRepository(parent),
                    LoadCredit(
                            parent.component.createTmdbApi(),
                    ),
                    LoadPersonDetail(
                            parent.component.createTmdbApi(),
                            parent.component.languageSettingsProvider.get(),
                    ),
                ) as T
                // Has the same first four arguments as the CategoriesViewModel branch below, plus
                // storeOwner; both read their category repository from a separate
                // createCategoryRepository call.
                5 -> CategoriesTabViewModel(
                    appComponent.sharedPreferencesProvider.get(),
                    GsonFactory.provideGson(appComponent.gsonModule),
                    AppComponent.createCategoryRepository(appComponent),
                    appComponent.databaseProvider.get(),
                    parent.storeOwner,
                ) as T
                // Unlike index 5, this view model takes no SavedStateHandle, so it is built
                // without the parent factory's state.
                6 -> CategoriesViewModel(
                    appComponent.sharedPreferencesProvider.get(),
                    GsonFactory.provideGson(appComponent.gsonModule),
                    AppComponent.createCategoryRepository(appComponent),
                    appComponent.databaseProvider.get(),
                ) as T
                // The episode, movie and show detail branches pass the same sequence of companion
                // helpers in the same order, up to LoadLogo. This one ends with storeOwner and a
                // Trakt use case. Arguments are positional, so any change to one constructor's
                // parameter order must be mirrored in its own branch only.
                7 -> EpisodeDetailViewModel(
                    appComponent.applicationContext,
                    ViewModelFactory.createEpisodeRepository(parent),
                    ViewModelFactory.createShowRepository(parent),
                    ViewModelFactory.createVideosUseCase(parent),
                    ViewModelFactory.createPlaybackUseCases(parent),
                    ViewModelFactory.createCastRepository(parent),
                    ViewModelFactory.createLocalStreamUseCases(parent),
                    ViewModelFactory.createLocalCacheUseCases(parent),
                    ViewModelFactory.createExtensionUseCases(parent),
                    ViewModelFactory.createLocalRepository(parent),
                    ViewModelFactory.createLocalListUseCases(parent),
                    ViewModelFactory.createPagingUseCases(parent),
                    ViewModelFactory.createSyncUseCases(parent),
                    ViewModelFactory.createTraktRepository(parent),
                    LoadLogo(parent.createExtendRepository()),
                    parent.storeOwner,
                    AppComponent.createTraktUseCase(appComponent),
                ) as T
                // The argument order differs from the other detail branches: createLocalRepository
                // comes third instead of tenth. The branch also adds LocalSyncUseCase from the
                // factory, a LoadShowEpisode over the database, and preferences after the shared
                // list.
                8 -> EpisodeListViewModel(
                    appComponent.applicationContext,
                    ViewModelFactory.createEpisodeRepository(parent),
                    ViewModelFactory.createLocalRepository(parent),
                    ViewModelFactory.createShowRepository(parent),
                    ViewModelFactory.createVideosUseCase(parent),
                    ViewModelFactory.createPlaybackUseCases(parent),
                    ViewModelFactory.createCastRepository(parent),
                    ViewModelFactory.createLocalStreamUseCases(parent),
                    ViewModelFactory.createLocalCacheUseCases(parent),
                    ViewModelFactory.createExtensionUseCases(parent),
                    ViewModelFactory.createLocalListUseCases(parent),
                    ViewModelFactory.createPagingUseCases(parent),
                    ViewModelFactory.createSyncUseCases(parent),
                    ViewModelFactory.createTraktRepository(parent),
                    LoadLogo(parent.createExtendRepository()),
                    parent.createLocalSyncUseCases(),
                    parent.storeOwner,
                    appComponent.applicationContext,
                    LoadShowEpisode(parent.component.databaseProvider.get()),
                    appComponent.sharedPreferencesProvider.get(),
                ) as T
                // Builds a local data source from AppComponent and reads the database provider
                // separately for the view model itself.
                9 -> ExtensionViewModel(
                    appComponent.applicationContext,
                    AppComponent.createLocalDataSource(appComponent),
                    appComponent.databaseProvider.get(),
                ) as T
                // Besides three companion use cases, this branch assembles LocalTraktSync and
                // LoadTraktTracking inline. The tracking source combines the session store,
                // language settings, preferences and a Gson, and TrackingStore reads the database.
                // The database provider is read three times in this branch, once for each holder
                // and once for the view model.
                10 -> HomeViewModel(
                    ViewModelFactory.createHomeUseCases(parent),
                    ViewModelFactory.createBrowseUseCases(parent),
                    ViewModelFactory.createSearchUseCases(parent),
                    LocalTraktSync(
                        parent.component.databaseProvider.get(),
                        AppComponent.createTraktUseCase(parent.component),
                    ),
                    ViewModelFactory.createEpisodeRepository(parent),
                    appComponent.languageSettingsProvider.get(),
                    GsonFactory.provideGson(appComponent.gsonModule),
                    LoadTraktTracking(
                        TraktTrackingSource(
                            parent.component.createTraktSessionStore(),
                            parent.component.languageSettingsProvider.get(),
                            parent.component.sharedPreferencesProvider.get(),
                            GsonFactory.provideGson(parent.component.gsonModule),
                        ),
                        TrackingStore(parent.component.databaseProvider.get()),
                    ),
                    appComponent.adManagerProvider.get(),
                    appComponent.databaseProvider.get(),
                    appComponent.sharedPreferencesProvider.get(),
                    parent.storeOwner,
                ) as T
                // storeOwner is the first argument here, unlike most branches, which pass it near
                // the end.
                11 -> InitViewModel(
                    parent.storeOwner,
                    appComponent.databaseProvider.get(),
                    AppComponent.createCategoryRepository(appComponent),
                ) as T
                // The database, preferences, native library value and application context are
                // bundled into one AppServices object, and that object is the view model's only
                // argument.
                12 -> MainActivityViewModel(
                    AppServices(
                        parent.component.databaseProvider.get(),
                        parent.component.sharedPreferencesProvider.get(),
                        parent.component.nativeLibProvider.get(),
                        parent.component.applicationContext,
                    ),
                ) as T
                // Gets the full StreamSourceResolver from createStreamUseCases, which already
                // contains a UniversalStreamProvider and an SStreamProvider. The two extra
                // providers passed after it come from fresh createUniversalProvider and
                // createUniversalStreamProvider calls, so they are different objects from the ones
                // inside the resolver.
                13 -> MenuDetailViewModel(
                    AppComponent.createLocalDataSource(appComponent),
                    LoadMediaEntity(parent.component.databaseProvider.get()),
                    appComponent.sharedPreferencesProvider.get(),
                    parent.storeOwner,
                    ViewModelFactory.createStreamUseCases(parent),
                    parent.createUniversalProvider(),
                    parent.createUniversalStreamProvider(),
                ) as T
                // Uses the same detail list as the episode detail branch up to LoadLogo, then ends
                // with storeOwner and the ad manager instead of a Trakt use case.
                14 -> MovieDetailViewModel(
                    appComponent.applicationContext,
                    ViewModelFactory.createEpisodeRepository(parent),
                    ViewModelFactory.createShowRepository(parent),
                    ViewModelFactory.createVideosUseCase(parent),
                    ViewModelFactory.createPlaybackUseCases(parent),
                    ViewModelFactory.createCastRepository(parent),
                    ViewModelFactory.createLocalStreamUseCases(parent),
                    ViewModelFactory.createLocalCacheUseCases(parent),
                    ViewModelFactory.createExtensionUseCases(parent),
                    ViewModelFactory.createLocalRepository(parent),
                    ViewModelFactory.createLocalListUseCases(parent),
                    ViewModelFactory.createPagingUseCases(parent),
                    ViewModelFactory.createSyncUseCases(parent),
                    ViewModelFactory.createTraktRepository(parent),
                    LoadLogo(parent.createExtendRepository()),
                    parent.storeOwner,
                    appComponent.adManagerProvider.get(),
                ) as T
                // Needs only the database and preferences, so it carries no network or saved state
                // dependencies.
                15 -> MyListViewModel(
                    appComponent.databaseProvider.get(),
                    appComponent.sharedPreferencesProvider.get(),
                ) as T
                // Differs from PlayerViewModel at index 17 only by also receiving storeOwner.
                16 -> PlayerMenuViewModel(
                    appComponent.applicationContext,
                    appComponent.databaseProvider.get(),
                    parent.storeOwner,
                ) as T
                17 -> PlayerViewModel(
                    appComponent.applicationContext,
                    appComponent.databaseProvider.get(),
                ) as T
                18 -> PremiumizeLoginViewModel(
                    AppComponent.createRealDebridApi(appComponent),
                    appComponent.createRealDebridOauthApi(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // Mirrors the AllDebridViewModel branch at index 1, but with a Premiumize API in
                // the third position.
                19 -> PremiumizeViewModel(
                    appComponent.sharedPreferencesProvider.get(),
                    parent.storeOwner,
                    AppComponent.createPremiumizeApi(appComponent),
                    GsonFactory.provideGson(appComponent.gsonModule),
                ) as T
                // providePagingConfig is called twice, once for GetDownloadsUseCase inside the
                // paging source and once for the view model. Both values come from the same
                // appModule function.
                20 -> RDDownloadPagingViewModel(
                    RDDownloadPagingSource(
                        GetDownloadsUseCase(
                            AppComponent.createRealDebridApi(parent.component),
                            parent.component.appModule.providePagingConfig(),
                        ),
                    ),
                    appComponent.appModule.providePagingConfig(),
                ) as T
                // Has the same shape as index 20, with GetTorrentsUseCase inside an
                // RDTorrentPagingSource and a second paging config for the view model.
                21 -> RDTorrentPagingViewModel(
                    RDTorrentPagingSource(
                        GetTorrentsUseCase(
                            AppComponent.createRealDebridApi(parent.component),
                            parent.component.appModule.providePagingConfig(),
                        ),
                    ),
                    appComponent.appModule.providePagingConfig(),
                ) as T
                // Each of the three use cases gets its own createRealDebridApi call, so they hold
                // separate API objects.
                22 -> RDTorrentViewModel(
                    AddMagnetUseCase(
                        AppComponent.createRealDebridApi(parent.component),
                    ),
                    UnRestrictLink(
                        AppComponent.createRealDebridApi(parent.component),
                    ),
                    UnRestrictCheck(
                        AppComponent.createRealDebridApi(parent.component),
                    ),
                ) as T
                // Built from a RealDebrid API, the OAuth API, preferences and the application
                // context, with no parent state.
                23 -> RealDebirdLoginViewModel(
                    AppComponent.createRealDebridApi(appComponent),
                    appComponent.createRealDebridOauthApi(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // SearchHistoryUseCase is constructed with no arguments, while the search use
                // cases come from the companion helper that also feeds BrowseViewModel and
                // HomeViewModel.
                24 -> SearchViewModel(
                    SearchHistoryUseCase(),
                    ViewModelFactory.createSearchUseCases(parent),
                ) as T
                // Uses the same detail list as the movie detail branch, ending with storeOwner and
                // the ad manager.
                25 -> ShowDetailViewModel(
                    appComponent.applicationContext,
                    ViewModelFactory.createEpisodeRepository(parent),
                    ViewModelFactory.createShowRepository(parent),
                    ViewModelFactory.createVideosUseCase(parent),
                    ViewModelFactory.createPlaybackUseCases(parent),
                    ViewModelFactory.createCastRepository(parent),
                    ViewModelFactory.createLocalStreamUseCases(parent),
                    ViewModelFactory.createLocalCacheUseCases(parent),
                    ViewModelFactory.createExtensionUseCases(parent),
                    ViewModelFactory.createLocalRepository(parent),
                    ViewModelFactory.createLocalListUseCases(parent),
                    ViewModelFactory.createPagingUseCases(parent),
                    ViewModelFactory.createSyncUseCases(parent),
                    ViewModelFactory.createTraktRepository(parent),
                    LoadLogo(parent.createExtendRepository()),
                    parent.storeOwner,
                    appComponent.adManagerProvider.get(),
                ) as T
                // Receives one set of the three premium resolvers directly, and
                // createStreamUseCases builds a second set inside StreamResolvers, so each
                // StreamViewModel holds two resolvers of each kind. StreamSourceResolver also gets
                // a ProviderHolder of stream providers, each with the interceptor applied. Some
                // resolver classes appear more than once with a different integer argument, each
                // as a separate instance.
                26 -> StreamViewModel(
                    appComponent.databaseProvider.get(),
                    AppComponent.createLocalDataSource(appComponent),
                    ViewModelFactory.createStreamUseCases(parent),
                    parent.createRealDebridResolver(),
                    parent.createPremiumizeResolver(),
                    parent.createAllDebridResolver(),
                    appComponent.adManagerProvider.get(),
                    parent.storeOwner,
                    appComponent.applicationContext,
                ) as T
                // createOpenSubtitleApi is called three times, once each for LoadSubtitles,
                // LoadStreamSubtitles and LoadLanguages. LoadStreamSubtitles also gets its own
                // three premium resolvers from the factory.
                27 -> SubtitleViewModel(
                    LoadSubtitles(
                        AppComponent.createOpenSubtitleApi(parent.component),
                        parent.component.createTmdbApi(),
                        parent.component.languageSettingsProvider.get(),
                        parent.component.sharedPreferencesProvider.get(),
                    ),
                    LoadStreamSubtitles(
                        AppComponent.createOpenSubtitleApi(parent.component),
                        parent.createRealDebridResolver(),
                        parent.createPremiumizeResolver(),
                        parent.createAllDebridResolver(),
                        parent.component.languageSettingsProvider.get(),
                    ),
                    LoadLanguages(
                        AppComponent.createOpenSubtitleApi(parent.component),
                        parent.component.createTmdbApi(),
                        parent.component.languageSettingsProvider.get(),
                    ),
                    parent.storeOwner,
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // Takes the same three arguments as TraktSyncViewModel at index 29.
                28 -> TraktLoginViewModel(
                    appComponent.createTraktSessionStore(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // The session store comes from a new createTraktSessionStore call, separate from
                // the one given to the login view model.
                29 -> TraktSyncViewModel(
                    appComponent.createTraktSessionStore(),
                    appComponent.sharedPreferencesProvider.get(),
                    appComponent.applicationContext,
                ) as T
                // The only dependency is the LoadTrailer object returned by createVideosUseCase,
                // the same helper the detail branches use.
                30 -> VideosViewModel(
                    ViewModelFactory.createVideosUseCase(parent),
                ) as T
                else -> throw AssertionError(index)
            }
        }
    }

    /**
     * These helpers take the factory as o instead of being instance members, which lets them reach
     * both o.component and o's instance helpers such as createExtendRepository. Each call builds a
     * fresh object graph.
     */
    companion object {
        /**
         * Passes BrowseCategoriesUseCase the TMDB API, session store, database and language
         * settings, then ten loaders in a fixed positional order. The Anticipated, MostWatched,
         * MostCollected and TraktDependencies entries take session, Trakt use case and language.
         * The Popular, Recommended and Trending loaders take session, language, Trakt use case and
         * their own ExtendRepository.
         */
        fun createBrowseUseCases(o: ViewModelFactory) = BrowseCategoriesUseCase(
            o.component.createTmdbApi(),
            o.component.createTraktSessionStore(),
            o.component.databaseProvider.get(),
            o.component.languageSettingsProvider.get(),
            DiscoverLoader(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
                o.component.sortByProvider.get(),
                o.component.discoverFilterProvider.get(),
            ),
            AnticipatedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            PopularCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            RecommendedCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            MostWatchedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            MostCollectedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            TraktDependencies(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            TrendingCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            CategoryLoader(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
            ),
            MovieCategoryLoader(
                o.component.databaseProvider.get(),
                AppComponent.createTraktUseCase(o.component),
            ),
        )

        /**
         * Has the same first four arguments as createBrowseUseCases, but starts its loaders with
         * CategoryLoader, omits TraktDependencies, and ends with ShowDiscoverLoader and
         * ShowCategoryLoader, for nine loaders in total. The loader instances are new, so home and
         * browse never share one.
         */
        fun createHomeUseCases(o: ViewModelFactory) = HomeCategoriesUseCase(
            o.component.createTmdbApi(),
            o.component.createTraktSessionStore(),
            o.component.databaseProvider.get(),
            o.component.languageSettingsProvider.get(),
            CategoryLoader(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
            ),
            AnticipatedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            PopularCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            RecommendedCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            MostWatchedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            MostCollectedCategoryLoader(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.languageSettingsProvider.get(),
            ),
            TrendingCategoryLoader(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.createExtendRepository(),
            ),
            ShowDiscoverLoader(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
                o.component.sortByProvider.get(),
                o.component.discoverFilterProvider.get(),
            ),
            ShowCategoryLoader(
                o.component.databaseProvider.get(),
                AppComponent.createTraktUseCase(o.component),
            ),
        )

        /**
         * Combines a Trakt page config, a TMDB search source, the component's search repository, a
         * local search source, LoadMyList and the language settings. The language settings
         * provider is read five times in this helper.
         */
        fun createSearchUseCases(o: ViewModelFactory) = SearchUseCase(
            TraktPageConfig(
                o.component.createTraktSessionStore(),
                AppComponent.createTraktUseCase(o.component),
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
            ),
            TmdbSearchSource(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
            ),
            o.component.createSearchRepository(),
            com.domain.usecases.local.LocalSearchSource(
                o.component.databaseProvider.get(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
            ),
            LoadMyList(
                o.component.databaseProvider.get(),
                o.component.languageSettingsProvider.get(),
                AppComponent.createTraktUseCase(o.component),
                o.component.sharedPreferencesProvider.get(),
            ),
            o.component.languageSettingsProvider.get(),
        )

        /**
         * Builds the same class and arguments as createShowRepository, but as a separate instance
         * each call.
         */
        fun createCastRepository(o: ViewModelFactory) = CastRepository(
            o.component.createTmdbApi(),
            o.component.languageSettingsProvider.get(),
        )

        /**
         * Builds LoadNetDetail from the TMDB API, language settings, the TVDB API and the
         * database, in that positional order. Every detail branch and HomeViewModel calls this.
         */
        fun createEpisodeRepository(o: ViewModelFactory) = LoadNetDetail(
            o.component.createTmdbApi(),
            o.component.languageSettingsProvider.get(),
            o.component.createTvdbApi(),
            o.component.databaseProvider.get(),
        )

        /**
         * Builds the same RelatedLoader class as createCastRepository, under the LoadShowDetail
         * alias.
         */
        fun createShowRepository(o: ViewModelFactory) = LoadShowDetail(
            o.component.createTmdbApi(),
            o.component.languageSettingsProvider.get(),
        )

        /**
         * Returns a LoadTrailer over the TMDB API and language settings. The detail branches and
         * VideosViewModel each get their own.
         */
        fun createVideosUseCase(o: ViewModelFactory) = LoadTrailer(
            o.component.createTmdbApi(),
            o.component.languageSettingsProvider.get(),
        )

        /**
         * Returns LoadCredits wrapping a CreditsSource, not a playback object; callers receive a
         * credits loader here.
         */
        fun createPlaybackUseCases(o: ViewModelFactory) = LoadCredits(
            CreditsSource(
                o.component.createTmdbApi(),
                o.component.languageSettingsProvider.get(),
            ),
        )

        /**
         * Returns a WatchedSetUseCase. Its LocalTraktLinkAccess needs a LocalSyncUseCase, so this
         * helper calls back into the factory's createLocalSyncUseCases. The database provider is
         * read three times, once each for the link access, the use case and the constructor's last
         * argument.
         */
        fun createLocalStreamUseCases(o: ViewModelFactory) = WatchedSetUseCase(
            LocalTraktLinkAccess(
                o.component.databaseProvider.get(),
                o.createLocalSyncUseCases(),
                o.component.createTraktSessionStore(),
            ),
            AppComponent.createTraktDatabaseSource(o.component),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns a WatchlistAddUseCase with the Trakt action first and the local record access
         * second. createExtensionUseCases puts the local access first instead, so the two
         * constructors cannot be assumed to share a parameter order.
         */
        fun createLocalCacheUseCases(o: ViewModelFactory) = WatchlistAddUseCase(
            AddToTraktWatchlistAction(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            LocalRecordAccess(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns a CollectionAddUseCase built from a local access, a Trakt collections action and
         * the database, each holder reading the database and session store separately.
         */
        fun createExtensionUseCases(o: ViewModelFactory) = CollectionAddUseCase(
            LocalDatabaseAccess(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            AddToTraktCollectionsAction(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns a LocalEntityQuery that depends only on the database.
         */
        fun createLocalRepository(o: ViewModelFactory) = LocalEntityQuery(
            o.component.databaseProvider.get(),
        )

        /**
         * Returns RemoveFromCollection, the first of three remove helpers with one shape: a local
         * remover, then a matching Trakt action, then the database. Each holder reads the database
         * and session store separately.
         */
        fun createLocalListUseCases(o: ViewModelFactory) = RemoveFromCollection(
            RemoveFromLocalCollection(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            RemoveFromTraktCollectionsAction(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns RemoveFromWatchlist with the same local-then-Trakt-then-database shape as the
         * other remove helpers.
         */
        fun createPagingUseCases(o: ViewModelFactory) = RemoveFromWatchlist(
            RemoveFromLocalWatchlist(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            RemoveFromTraktWatchlistAction(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns RemoveFromWatched, following the same local-then-Trakt-then-database order.
         */
        fun createSyncUseCases(o: ViewModelFactory) = RemoveFromWatched(
            RemoveFromLocalWatched(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            RemoveFromTraktWatchedListAction(
                o.component.databaseProvider.get(),
                o.component.createTraktSessionStore(),
            ),
            o.component.databaseProvider.get(),
        )

        /**
         * Returns LoadTraktEntity wrapping a TraktEntityHolder built from a new session store and
         * the language settings.
         */
        fun createTraktRepository(o: ViewModelFactory) = LoadTraktEntity(
            TraktEntityHolder(
                o.component.createTraktSessionStore(),
                o.component.languageSettingsProvider.get(),
            ),
        )

        // Wires every stream provider and link resolver into the stream source resolver.
        fun createStreamUseCases(o: ViewModelFactory) = StreamSourceResolver(
            o.component.okHttpClientProvider.get(),
            ProviderHolder(
                o.createUniversalStreamProvider(),
                AtlasProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                BeaconProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                CanopyProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                DriftProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                EmberProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                FjordProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                GlacierProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                OrchidProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                PrairieProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                HarborProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                QuarryProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                IslandProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                JungleProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                RidgeProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                SummitProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                TundraProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                UplandProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                ValleyProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                SpanishStreamProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                RussianStreamProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                WillowProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                CoveProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                YarrowProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                KestrelProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                LagoonProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                ZephyrProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                CompositeStreamProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    MeadowProvider(
                        o.component.sharedPreferencesProvider.get(),
                        o.component.okHttpClientProvider.get(),
                        o.component.nativeLibProvider.get(),
                    )
                        .apply { interceptor = o.component.interceptorProvider.get() },
                    NebulaProvider(
                        o.component.sharedPreferencesProvider.get(),
                        o.component.okHttpClientProvider.get(),
                        o.component.nativeLibProvider.get(),
                    )
                        .apply { interceptor = o.component.interceptorProvider.get() },
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                BrookProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                CedarProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                DuneProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                EstuaryProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                Zee5Provider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                o.createUniversalProvider(),
                BlackvidStreamProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                FernProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
                GroveProvider(
                    o.component.sharedPreferencesProvider.get(),
                    o.component.okHttpClientProvider.get(),
                    o.component.nativeLibProvider.get(),
                )
                    .apply { interceptor = o.component.interceptorProvider.get() },
            ),
            StreamResolvers(
                o.createRealDebridResolver(),
                AuroraResolver(
                    o.component.nativeLibProvider.get(),
                    0,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                BasaltResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                CometResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                DynamoResolver(
                    o.component.nativeLibProvider.get(),
                    0,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                EclipseResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                FlintResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                GraniteResolver(
                    o.component.nativeLibProvider.get(),
                    1,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                TapPlayResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                HaloResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                IonResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                DynamoResolver(
                    o.component.nativeLibProvider.get(),
                    2,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                VidozaResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                JadeResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                KiteResolver(
                    o.component.nativeLibProvider.get(),
                    0,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                LumenResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                MagmaResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                NovaResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                AuroraResolver(
                    o.component.nativeLibProvider.get(),
                    1,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                GraniteResolver(
                    o.component.nativeLibProvider.get(),
                    0,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                KiteResolver(
                    o.component.nativeLibProvider.get(),
                    1,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                DynamoResolver(
                    o.component.nativeLibProvider.get(),
                    1,
                ).apply { interceptor = o.component.interceptorProvider.get() },
                OnyxResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                PulsarResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                QuartzResolver(
                    o.component.nativeLibProvider.get(),
                ).apply { interceptor = o.component.interceptorProvider.get() },
                o.createPremiumizeResolver(),
                o.createAllDebridResolver(),
            ),
            o.component.sharedPreferencesProvider.get(),
            GsonFactory.provideGson(o.component.gsonModule),
            o.component.languageSettingsProvider.get(),
        )
    }
}
