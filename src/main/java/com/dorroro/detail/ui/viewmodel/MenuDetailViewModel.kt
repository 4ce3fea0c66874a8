/*
 * Builds the detail screen's link menu for the entity saved under "entity", and holds what its
 * entries need in order to act. init fills links with external pages for a movie, show or episode.
 * For movies and episodes it also adds one "Scrapers" entry to scraperLinks when the preference
 * allows. It then starts a provider lookup for the entity's type, whose emissions go to
 * ProviderLoadHandler. Click handlers reach the provider manager, the two scrapers, the resolver
 * and the main-thread observer through the getters. With no entity, only the observer is created.
 */
package com.dorroro.detail.ui.viewmodel

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.domain.api.ProviderManager
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.ProviderUseCase
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.stream.BaseScaper
import com.domain.usecases.stream.provider.universal.SStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalProviderOne as UniversalStreamProvider
import com.norbelor.starone.R
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.entityType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.model.MenuItemData

@Suppress("DEPRECATION")
class MenuDetailViewModel(private val api: ProviderManager, 
                                   providersUseCase: ProviderUseCase,
                                   sharedPreferences: SharedPreferences,
                                   stateHandle: SavedStateHandle,
                                   private val linkUseCase: StreamSourceResolver,
                                   private val providerUseCase: SStreamProvider,
                                   private val universalProvider: UniversalStreamProvider) : BaseViewModel() {

    val links = MutableLiveData<List<MenuItemData>>()
    val scraperLinks = MutableLiveData<List<MenuItemData>>()
    val traktLinks = MutableLiveData<List<MenuItemData>>()

    val stream = MutableLiveData<StreamEntity?>()

    // What the menu's entries (ProviderClickHandler, StreamClickHandler) reach through the view model: the
    // extension providers and the observer of their answers, the two scrapers and the resolver of a quick play,
    // and how many quick plays were asked for.
    val providerApi: ProviderManager get() = api
    val openWithAppCallback: ProviderContentObserver get() = uiHandler
    val primaryScraper: BaseScaper get() = providerUseCase
    val secondaryScraper: BaseScaper get() = universalProvider
    val streamSourceResolver: StreamSourceResolver get() = linkUseCase
    val scrapeCount = MutableLiveData<Int>(0)

    /**
     * The saved value is read as Any and cast, and one that isn't an EntityBase throws
     * ClassCastException. A missing entry leaves entity null, so init builds no menu and links
     * keeps no value.
     */
    val entity = stateHandle.get<Any>("entity") as EntityBase?

    private val uiHandler: ProviderContentObserver

    init {

        if (entity != null) {
            // A null entityType skips the provider lookup; the request carries the type's name.
            entity.entityType?.let {
                val pq = ProviderUseCase.Request(it.name)
                val providers = providersUseCase(pq)
                // Collected in viewModelScope, so the lookup stops when the view model is cleared.
                providers.onEach(ProviderLoadHandler(this)).launchIn(viewModelScope)
            }
            val menu = ArrayList<MenuItemData>()

            if (entity is MovieEntity) {
                entity.ids
                        ?.let { ids ->
                            ids.tmdbid?.run {
                                val tm = "https://www.themoviedb.org/movie/$this"
                                menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", tm))

                                val trakt = "https://trakt.tv/search/tmdb/$this?id_type=movie"
                                menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", trakt))
                            }

                        }

                entity.ids
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

                // Uri.encode escapes the title for use in a path, so "Up & Away" becomes
                // "Up%20%26%20Away".
                entity.general?.title?.let {title->
                    val ext = "https://www.metacritic.com/search/movie/${Uri.encode(title)}/results"
                    menu.add(MenuItemData(com.dorroro.ads.R.drawable.metacritic_icon, "Metacritic", ext))
                }

            } else if (entity is ShowEntity) {
                // Same order and conditions as for a movie, with tv paths and id_type=show.
                entity.ids
                        ?.run {
                            tmdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", "https://www.themoviedb.org/tv/$this"))

                                val trakt = "https://trakt.tv/search/tmdb/$this?id_type=show"
                                menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", trakt))
                            }
                        }

                entity.ids
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

                entity.general?.title?.let {title->

                    val ext = "https://www.metacritic.com/search/tv/${Uri.encode(title)}/results"
                    menu.add(MenuItemData(com.dorroro.ads.R.drawable.metacritic_icon, "Metacritic", ext))
                }
            } else if (entity is EpisodeEntity) {
                entity.run {
                    tmdbShowID?.let {
                        if (entity.season > 0 ) {
                            menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", "https://www.themoviedb.org/tv/$it/season/${entity.season}/episode/${entity.number}"))
                        }
                    }
                }
                // Trakt uses tmdbid when present. The ?: branch runs only when ids or tmdbid is
                // null, because menu.add returns a Boolean and this let never yields null.
                entity.ids?.tmdbid?.let {
                    menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", "https://trakt.tv/search/tmdb/$it?id_type=episode"))
                } ?: entity.ids?.tvdbid?.let {
                    menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", "https://trakt.tv/search/tvdb/$it?id_type=episode"))
                }
                entity.ids
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

            }

            // setValue stores the list as the LiveData's current value, so an observer that
            // attaches later still receives it.
            links.setValue(menu)

            if (entity is EpisodeEntity || entity is MovieEntity) {
                // Defaults to true, so the entry appears unless the preference was turned off.
                if (sharedPreferences.getBoolean("pref_enable_scraper", true)) {
                    val scraper = ArrayList<MenuItemData>()
                    // The entry carries the entity itself rather than a URL.
                    scraper.add(MenuItemData(com.dorroro.ads.R.drawable.ic_link_black_24dp, "Scrapers", entity = entity))
                    scraperLinks.setValue(scraper)
                }
            }

        }
        val uiLooper = Looper.getMainLooper()
        val mainHandler = Handler(uiLooper)
        // Built around a Handler on the main looper, so work posted through it runs on the UI
        // thread; this happens whether or not an entity was found.
        uiHandler = ProviderContentObserver(mainHandler)

    }


}
