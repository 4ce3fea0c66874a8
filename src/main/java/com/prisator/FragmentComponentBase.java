package com.prisator;

import app.settings.SettingsInjector;
import app.theme.PreferenceFragmentInjector;
import app.theme.ThemePickerDialogInjector;
import com.dorroro.ads.AdTestingFragment_GeneratedInjector;
import com.dorroro.detail.ui.CreditDetailInjector;
import com.dorroro.detail.ui.EpisodeDetailInjector;
import com.dorroro.detail.ui.EpisodeListInjector;
import com.dorroro.detail.ui.MovieDetailInjector;
import com.dorroro.detail.ui.ShowDetailInjector;
import com.dorroro.detail.ui.VideosInjector;
import com.dorroro.detail.ui.menu.MenuDetailFragmentInjector;
import com.dorroro.extension.ExtensionInjector;
import com.dorroro.home.ui.browse.BrowseFragmentInjector;
import com.dorroro.home.ui.home.HomeFragmentInjector;
import com.dorroro.home.ui.home.menu.FilterMenuFragmentInjector;
import com.dorroro.home.ui.home.menu.MyListFilterFragmentInjector;
import com.dorroro.home.ui.home.menu.SortByFragmentInjector;
import com.dorroro.home.ui.homeTv.HomeTvFragmentInjector;
import com.dorroro.home.ui.mylist.MyListFragmentInjector;
import com.dorroro.player.ui.BindingFragmentComponent;
import com.dorroro.player.ui.PlayerFragmentComponent;
import com.dorroro.premiumservices.ui.views.RDDownloadedFragmentComponent;
import com.dorroro.premiumservices.ui.views.RDTorrentFragmentComponent;
import com.dorroro.setting.views.account.AccountPreferenceFragmentInjector;
import com.dorroro.setting.views.account.alldebrid.AllDebridLoginFragmentInjector;
import com.dorroro.setting.views.account.alldebrid.AllDebridPreferenceFragmentInjector;
import com.dorroro.setting.views.account.openSubtitles.OpenSubtitlesPreferenceFragmentInjector;
import com.dorroro.setting.views.account.premiumize.PremiumizeLoginFragmentInjector;
import com.dorroro.setting.views.account.premiumize.PremiumizePreferenceFragmentInjector;
import com.dorroro.setting.views.account.realdebrid.RealDebirdPreferenceFragmentInjector;
import com.dorroro.setting.views.account.realdebrid.RealDebridLoginFragmentInjector;
import com.dorroro.setting.views.account.trakt.TraktLoginFragment_GeneratedInjector;
import com.dorroro.setting.views.account.trakt.TraktPreferenceFragment_GeneratedInjector;
import com.dorroro.setting.views.account.trakt.TraktSyncFragment_GeneratedInjector;
import com.dorroro.setting.views.backupRestore.BackupRestoreFragment_GeneratedInjector;
import com.dorroro.setting.views.categories.CategoriesFragment_GeneratedInjector;
import com.dorroro.setting.views.categories.CategoriesTabFragment_GeneratedInjector;
import com.dorroro.stream.ui.StreamFragmentInjector;
import com.dorroro.stream.ui.SubtitlesBottomSheetInjector;

/**
 * Gathers every fragment injector interface into one supertype, so FragmentComponentImpl has to
 * implement each method they declare. A new fragment needs its injector interface added here and a
 * matching method there, or the class stops compiling. Several listed interfaces declare methods
 * that take no fragment, and those are implemented as empty bodies. The class declares nothing of
 * its own; Hilt's FragmentEntryPoint and GeneratedComponent are listed alongside the injectors and
 * must be satisfied in the same way.
 */
public abstract class FragmentComponentBase implements AdTestingFragment_GeneratedInjector, CreditDetailInjector,
        EpisodeDetailInjector, EpisodeListInjector, MovieDetailInjector, ShowDetailInjector, VideosInjector,
        MenuDetailFragmentInjector, ExtensionInjector, BrowseFragmentInjector, HomeFragmentInjector,
        FilterMenuFragmentInjector, MyListFilterFragmentInjector, SortByFragmentInjector, HomeTvFragmentInjector,
        MyListFragmentInjector, BindingFragmentComponent, PlayerFragmentComponent, RDDownloadedFragmentComponent,
        RDTorrentFragmentComponent, SettingsInjector, PreferenceFragmentInjector, ThemePickerDialogInjector,
        AccountPreferenceFragmentInjector, AllDebridLoginFragmentInjector, AllDebridPreferenceFragmentInjector,
        OpenSubtitlesPreferenceFragmentInjector, PremiumizeLoginFragmentInjector,
        PremiumizePreferenceFragmentInjector, RealDebirdPreferenceFragmentInjector, RealDebridLoginFragmentInjector,
        TraktLoginFragment_GeneratedInjector, TraktPreferenceFragment_GeneratedInjector, TraktSyncFragment_GeneratedInjector,
        BackupRestoreFragment_GeneratedInjector, CategoriesFragment_GeneratedInjector, CategoriesTabFragment_GeneratedInjector,
        StreamFragmentInjector, SubtitlesBottomSheetInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.FragmentComponent {
}
