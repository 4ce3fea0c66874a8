/*
 * Fragment-level component: each inject method fills a fragment's fields from the app component,
 * either from its providers, from static or instance create methods called anew on each injection,
 * or from GsonProvider with the app's Gson module. Methods that take no fragment have empty
 * bodies. View-model factory requests go to the owning activity component, so fragments get a
 * factory built from the same name set as their activity.
 */
package com.prisator;

import com.domain.persistence.MVDatabase;
import com.dorroro.ads.AdTestingFragment;
import com.dorroro.ads.AdTestingFragment_MembersInjector;
import com.dorroro.detail.ui.MovieDetailFragment;
import com.dorroro.detail.ui.ShowDetailFragment;
import com.dorroro.detail.ui.menu.MenuDetailFragment;
import com.dorroro.home.ui.browse.BrowseFragment;
import com.dorroro.home.ui.home.HomeFragment;
import com.dorroro.home.ui.home.menu.FilterMenuFragment;
import com.dorroro.home.ui.home.menu.MyListFilterFragment;
import com.dorroro.home.ui.home.menu.SortByFragment;
import com.dorroro.home.ui.mylist.MyListFragment;
import com.dorroro.premiumservices.ui.views.RDTorrentFragment;
import com.dorroro.setting.SettingsFragment;
import com.dorroro.setting.views.MediaContentPrefFragment;
import com.dorroro.setting.views.account.AccountPreferenaceFragment;
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragment;
import com.dorroro.setting.views.account.alldebrid.AllDebridPreferenceFragment;
import com.dorroro.setting.views.account.openSubtitles.OpenSubtitlesPreferenceFragment;
import com.dorroro.setting.views.account.premiumize.PremiumizeLoginFragment;
import com.dorroro.setting.views.account.premiumize.PremiumizePreferenceFragment;
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragment;
import com.dorroro.setting.views.account.realdebrid.RealDebridLoginFragment;
import com.dorroro.setting.views.account.trakt.TraktLoginFragment;
import com.dorroro.setting.views.account.trakt.TraktPreferenceFragment;
import com.dorroro.setting.views.account.trakt.TraktSyncFragment;
import com.dorroro.setting.views.backupRestore.BackupRestoreFragment;
import com.dorroro.setting.views.categories.CategoriesFragment;
import com.dorroro.stream.ui.SubtitlesBottomSheet;
import app.context.ContextProvider;
import app.holder.ContextHolder;
import app.json.GsonProvider;
import app.theme.ThemePickerDialog;

public final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * App component whose providers and create methods supply every field set here.
     */
    public final AppComponent component;
    /**
     * Used only to pass view-model factory requests on to the activity.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent component, ActivityComponentImpl activityComponent) {
        super();
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        AppComponent appComponent = component;
        new ContextProvider(appComponent.getApplicationContext2());
        // getClass() is called only so a null settingsFragment throws NullPointerException; the
        // same idiom guards the debrid, Premiumize, browse and Trakt preference injections below.
        settingsFragment.getClass();
        appComponent.nativeLibProvider.get();
    }

    @Override
    public void injectRealDebridLoginFragment(RealDebridLoginFragment realDebridLoginFragment) {
        AppComponent appComponent = component;
        realDebridLoginFragment.sharedPreferences = appComponent.sharedPreferencesProvider.get();
        MVDatabase database = appComponent.databaseProvider.get();
        // provideGson is called with the app component's gsonModule on every injection; this
        // component holds no Gson field of its own.
        realDebridLoginFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectSortByFragment(SortByFragment sortByFragment) {
        // sortSettings comes from sortByProvider, which no other injection here uses.
        sortByFragment.sortSettings = component.sortByProvider.get();
    }

    @Override
    public void injectTraktSyncFragment(TraktSyncFragment traktSyncFragment) {
        AppComponent appComponent = component;
        traktSyncFragment.sharedPreferences = appComponent.sharedPreferencesProvider.get();
        appComponent.databaseProvider.get();
        GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectMenuDetailFragment(MenuDetailFragment menuDetailFragment) {
        menuDetailFragment.sharedPreferences = component.sharedPreferencesProvider.get();
    }

    @Override
    public void injectOpenSubtitlesPreferenceFragment(OpenSubtitlesPreferenceFragment openSubtitlesPreferenceFragment) {
        AppComponent appComponent = component;
        // createOpenSubtitleApi is a static factory taking the component and is called anew on
        // each injection, as for RDTorrentFragment and AccountPreferenaceFragment.
        openSubtitlesPreferenceFragment.openSubtitleV1Api = AppComponent.createOpenSubtitleApi(appComponent);
        GsonProvider.provideGson(appComponent.gsonModule);
        appComponent.sharedPreferencesProvider.get();
        // openSubtitleOAuthSettings comes from createTraktOauthStore, the same source
        // AccountPreferenaceFragment uses for its field of that name.
        openSubtitlesPreferenceFragment.openSubtitleOAuthSettings = appComponent.createTraktOauthStore();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, so each call builds a new factory with the same
        // view-model name set as the activity's.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * This injector method takes no target, so there is nothing to fill; the other no-argument
     * methods below are empty for the same reason.
     */
    @Override
    public void inject() {
    }

    @Override
    public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
        // Same provider as the other fragments' sharedPreferences.
        categoriesFragment.sharedPreferences = component.sharedPreferencesProvider.get();
    }

    public void injectEpisodeDetailFragment() {
    }

    @Override
    public void injectRealDebirdPreferenceFragment(RealDebirdPreferenceFragment realDebirdPreferenceFragment) {
        AppComponent appComponent = component;
        appComponent.createTmdbApi();
        realDebirdPreferenceFragment.getClass();
        // realDebridApi comes from a static factory taking the component and realDebridOauthApi
        // from an instance method; both are called on each injection and this component keeps
        // neither.
        realDebirdPreferenceFragment.realDebridApi = AppComponent.createRealDebridApi(appComponent);
        realDebirdPreferenceFragment.realDebridOauthApi = appComponent.createRealDebridOauthApi();
        MVDatabase database = appComponent.databaseProvider.get();
        realDebirdPreferenceFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        AppComponent appComponent = component;
        homeFragment.sharedPreferences = appComponent.sharedPreferencesProvider.get();
        // adManager comes from adManagerProvider, which also feeds ShowDetailFragment,
        // MovieDetailFragment, AdTestingFragment and MainActivity.
        homeFragment.adManager = appComponent.adManagerProvider.get();
    }

    @Override
    public void injectSubtitlesBottomSheet(SubtitlesBottomSheet subtitlesBottomSheet) {
        AppComponent appComponent = component;
        // profile comes from languageSettingsProvider, the same provider
        // MediaContentPrefFragment's profile uses.
        subtitlesBottomSheet.profile = appComponent.languageSettingsProvider.get();
        subtitlesBottomSheet.sharedPreferences = appComponent.sharedPreferencesProvider.get();
    }

    @Override
    public void injectAdTestingFragment(AdTestingFragment adTestingFragment) {
        AppComponent appComponent = component;
        // AdTestingFragment is filled through its MembersInjector static methods instead of direct
        // field writes; the SStream API comes from createSStreamApi on each injection.
        AdTestingFragment_MembersInjector.injectAdManager(adTestingFragment, appComponent.adManagerProvider.get());
        AdTestingFragment_MembersInjector.injectSStreamApi(adTestingFragment, appComponent.createSStreamApi());
    }

    @Override
    public void injectMediaContentPrefFragment(MediaContentPrefFragment mediaContentPrefFragment) {
        AppComponent appComponent = component;
        mediaContentPrefFragment.profile = appComponent.languageSettingsProvider.get();
        // filter comes from discoverFilterProvider, shared with FilterMenuFragment.
        mediaContentPrefFragment.filter = appComponent.discoverFilterProvider.get();
    }

    @Override
    public void injectPremiumizePreferenceFragment(PremiumizePreferenceFragment premiumizePreferenceFragment) {
        premiumizePreferenceFragment.gson = GsonProvider.provideGson(component.gsonModule);
    }

    @Override
    public void inject(ShowDetailFragment showDetailFragment) {
        showDetailFragment.adManager = component.adManagerProvider.get();
    }

    @Override
    public void inject(MyListFragment myListFragment) {
        myListFragment.sharedPreferences = component.sharedPreferencesProvider.get();
    }

    @Override
    public void injectMyListFilterFragment(MyListFilterFragment myListFilterFragment) {
        myListFilterFragment.sharedPreferences = component.sharedPreferencesProvider.get();
    }

    public void injectEpisodeListFragment() {
    }

    @Override
    public void injectRDDownloadedFragment() {
    }

    @Override
    public void injectRDTorrentFragment(RDTorrentFragment rDTorrentFragment) {
        rDTorrentFragment.openSubtitleApi = AppComponent.createOpenSubtitleApi(component);
    }

    @Override
    public void injectAccountPreferenceFragment(AccountPreferenaceFragment accountPreferenaceFragment) {
        AppComponent appComponent = component;
        // Fills four fields, openSubtitleApi, tmdb, gson and openSubtitleOAuthSettings, each from
        // a call made on this injection.
        accountPreferenaceFragment.openSubtitleApi = AppComponent.createOpenSubtitleApi(appComponent);
        accountPreferenaceFragment.tmdb = appComponent.createTmdbApi();
        appComponent.createTraktSessionStore();
        accountPreferenaceFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
        accountPreferenaceFragment.openSubtitleOAuthSettings = appComponent.createTraktOauthStore();
    }

    @Override
    public void injectAllDebridPreferenceFragment(AllDebridPreferenceFragment allDebridPreferenceFragment) {
        AppComponent appComponent = component;
        appComponent.createTmdbApi();
        allDebridPreferenceFragment.getClass();
        // Follows the same order as injectRealDebirdPreferenceFragment: createTmdbApi, the null
        // check, a static API factory taking the component, the database provider, then Gson.
        allDebridPreferenceFragment.allDebridApi = AppComponent.createAllDebridApi(appComponent);
        MVDatabase database = appComponent.databaseProvider.get();
        allDebridPreferenceFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectPremiumizeLoginFragment(PremiumizeLoginFragment premiumizeLoginFragment) {
        AppComponent appComponent = component;
        appComponent.sharedPreferencesProvider.get();
        premiumizeLoginFragment.getClass();
        appComponent.databaseProvider.get();
        GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
        component.sharedPreferencesProvider.get();
        browseFragment.getClass();
    }

    @Override
    public void injectAllDebridLoginFragment(AllDebridLoginFragment allDebridLoginFragment) {
        AppComponent appComponent = component;
        appComponent.sharedPreferencesProvider.get();
        allDebridLoginFragment.getClass();
        MVDatabase database = appComponent.databaseProvider.get();
        GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectFilterMenuFragment(FilterMenuFragment filterMenuFragment) {
        filterMenuFragment.filter = component.discoverFilterProvider.get();
    }

    @Override
    public void injectBackupRestoreFragment(BackupRestoreFragment backupRestoreFragment) {
        // mvDatabase comes from databaseProvider, the provider the other database-backed
        // injections here also call.
        backupRestoreFragment.mvDatabase = component.databaseProvider.get();
    }

    public void injectVideosFragment() {
    }

    public void injectExtensionFragment() {
    }

    @Override
    public void injectTraktLoginFragment(TraktLoginFragment traktLoginFragment) {
        AppComponent appComponent = component;
        // Sets sharedPreferences and gson, while injectTraktSyncFragment makes the same three
        // calls but sets only sharedPreferences.
        traktLoginFragment.sharedPreferences = appComponent.sharedPreferencesProvider.get();
        appComponent.databaseProvider.get();
        traktLoginFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
    }

    public void injectHomeTvFragment() {
    }

    @Override
    public void injectBindingFragment() {
    }

    @Override
    public void injectTraktPreferenceFragment(TraktPreferenceFragment traktPreferenceFragment) {
        AppComponent appComponent = component;
        appComponent.createTmdbApi();
        traktPreferenceFragment.getClass();
        appComponent.createTraktSessionStore();
        appComponent.databaseProvider.get();
        traktPreferenceFragment.gson = GsonProvider.provideGson(appComponent.gsonModule);
    }

    @Override
    public void injectPlayerFragment() {
    }

    @Override
    public void notifyReady() {
    }

    @Override
    public void injectStreamFragment() {
    }

    @Override
    public void inject(MovieDetailFragment movieDetailFragment) {
        movieDetailFragment.adManager = component.adManagerProvider.get();
    }

    @Override
    public void injectThemePickerDialog(ThemePickerDialog themePickerDialog) {
        // Each injection builds a new ContextHolder around a new ContextProvider for the
        // application context, so dialogs do not share a themeManager through this component.
        themePickerDialog.themeManager = new ContextHolder(new ContextProvider(component.getApplicationContext2()));
    }
}
