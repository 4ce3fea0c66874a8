/*
 * Activity-level component that fills MainActivity's fields, hands out fragment component builders
 * that share its app and retained components, and builds Hilt's view-model factory from a fixed
 * list of view-model class names. Each inject call builds its plain objects afresh and takes the
 * rest from the app component's providers, and each factory request gets a new
 * ViewModelComponentImpl.
 */
package com.prisator;

import app.context.ContextProvider;
import app.episodes.LocalEpisodeMatcher;
import com.domain.usecases.LoadEpisodes;
import com.domain.usecases.WatchedSetUseCase;
import com.domain.usecases.local.LocalTraktLinkAccess;
import com.google.common.collect.ImmutableSet;

public final class ActivityComponentImpl extends AppComponentBase {
    /**
     * Alias of this, passed to each fragment builder so fragment components can delegate back
     * here, as their getHiltInternalFactoryFactory does.
     */
    public final ActivityComponentImpl self = this;
    public final AppComponent component;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentImpl(AppComponent component, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Returns a new builder on each call; the fragment is supplied later through its fragment()
     * method.
     */
    public FragmentComponentBundle fragmentComponentBuilder() {
        return new FragmentComponentBundle(component, retainedComponent, self);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        AppComponent appComponent = component;
        AppComponent useCaseComponent = component;
        // addToHistory gets a new object graph on every call; the database, language settings and
        // shared preferences come from app-level providers, and createTraktSessionStore is called
        // twice, once for LoadEpisodes and once for LocalTraktLinkAccess.
        mainActivity.addToHistory = new WatchedSetUseCase(new LocalTraktLinkAccess(useCaseComponent.databaseProvider.get(), new LoadEpisodes(useCaseComponent.createTmdbApi(), useCaseComponent.createTraktSessionStore(), useCaseComponent.databaseProvider.get(), useCaseComponent.languageSettingsProvider.get(), new LocalEpisodeMatcher(useCaseComponent.createTvdbApi(), useCaseComponent.languageSettingsProvider.get()), useCaseComponent.sharedPreferencesProvider.get()), useCaseComponent.createTraktSessionStore()), AppComponent.createTraktDatabaseSource(appComponent), appComponent.databaseProvider.get());
        mainActivity.sharedPreferences = component.sharedPreferencesProvider.get();
        new ContextProvider(component.getApplicationContext2());
        component.databaseProvider.get();
        mainActivity.adManager = component.adManagerProvider.get();
        component.nativeLibProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        String[] viewModelNames = {"com.dorroro.setting.viewmodel.CategoriesViewModel",
                "com.dorroro.detail.ui.viewmodel.EpisodeDetailViewModel",
                "com.dorroro.detail.ui.viewmodel.EpisodeListViewModel",
                "com.dorroro.extension.ui.viewmodel.ExtensionViewModel",
                "com.dorroro.home.ui.home.viewmodel.HomeViewModel", "com.dorroro.home.ui.init.InitViewModel",
                "com.prisator.MainActivityViewModel", "com.dorroro.detail.ui.viewmodel.MenuDetailViewModel",
                "com.dorroro.detail.ui.viewmodel.MovieDetailViewModel",
                "com.dorroro.home.ui.mylist.viewmodel.MyListViewModel",
                "com.dorroro.player.ui.viewmodel.PlayerMenuViewModel",
                "com.dorroro.player.ui.viewmodel.PlayerViewModel",
                "com.dorroro.setting.viewmodel.PremiumizeLoginViewModel",
                "com.dorroro.setting.viewmodel.PremiumizeViewModel",
                "com.dorroro.premiumservices.ui.viewmodels.RDDownloadPagingViewModel",
                "com.dorroro.premiumservices.ui.viewmodels.RDTorrentPagingViewModel",
                "com.dorroro.premiumservices.ui.viewmodels.RDTorrentViewModel",
                "com.dorroro.setting.viewmodel.RealDebirdLoginViewModel",
                "com.dorroro.home.ui.homeTv.SearchViewModel", "com.dorroro.detail.ui.viewmodel.ShowDetailViewModel",
                "com.dorroro.stream.ui.viewmodel.StreamViewModel",
                "com.dorroro.stream.ui.viewmodel.SubtitleViewModel",
                "com.dorroro.setting.viewmodel.TraktLoginViewModel",
                "com.dorroro.setting.viewmodel.TraktSyncViewModel", "com.dorroro.detail.ui.viewmodel.VideosViewModel"};
        // Length 31 is the 6 names set below plus the 25 copied; too short and arraycopy throws
        // IndexOutOfBoundsException, too long and the null slots make ImmutableSet.copyOf throw
        // NullPointerException.
        Object[] allNames = new Object[31];
        allNames[0] = "com.dorroro.setting.viewmodel.AllDebirdLoginViewModel";
        allNames[1] = "com.dorroro.setting.viewmodel.AllDebridViewModel";
        allNames[2] = "com.dorroro.setting.viewmodel.BackupRestoreViewModel";
        allNames[3] = "com.dorroro.home.ui.browse.viewmodel.BrowseViewModel";
        allNames[4] = "com.dorroro.detail.ui.viewmodel.CastDetailViewModel";
        allNames[5] = "com.dorroro.setting.viewmodel.CategoriesTabViewModel";
        // Copies viewModelNames[0..24] to allNames[6..30], so CategoriesViewModel lands at index 6
        // and VideosViewModel at index 30.
        System.arraycopy(viewModelNames, 0, allNames, 6, 25);
        // ImmutableSet keeps the array order and keeps one copy of any repeated name.
        ImmutableSet<String> viewModelKeys = (ImmutableSet) ImmutableSet.copyOf(allNames);
        // The new ViewModelComponentImpl is the builder the factory uses for view-model
        // components, bound to this activity's app and retained components.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentImpl(component, retainedComponent));
    }

    @Override
    public void injectHomeTv() {
    }

    @Override
    public void injectEntryActivity() {
    }
}
