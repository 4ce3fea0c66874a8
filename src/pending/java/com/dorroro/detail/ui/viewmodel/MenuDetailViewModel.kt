package com.dorroro.detail.ui.viewmodel

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import androidx.paging.r
import base.BaseViewModel
import com.domain.api.ProviderManager
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.StreamEntity
import com.domain.usecases.ProviderUseCase
import com.domain.usecases.StreamSourceResolver
import com.domain.usecases.stream.provider.universal.SStreamProvider
import com.domain.usecases.stream.provider.universal.UniversalStreamProvider
import com.norbelor.starone.R
import entities.EntityBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.model.MenuItemData

/**
 * Builds the external-link menu and the scraper entry for the item passed under "entity" in saved
 * state.
 */
@Suppress("DEPRECATION")
internal class MenuDetailViewModel(private val api: ProviderManager, 
                                   providersUseCase: ProviderUseCase,
                                   sharedPreferences: SharedPreferences,
                                   stateHandle: e0_2,
                                   private val linkUseCase: StreamSourceResolver,
                                   private val providerUseCase: SStreamProvider,
                                   private val universalProvider: UniversalStreamProvider) : BaseViewModel() {

    val links = x_2<List<MenuItemData>>()
    val scraperLinks = x_2<List<MenuItemData>>()
    val traktLinks = x_2<List<MenuItemData>>()

    val stream = x_2<StreamEntity?>()

    /**
     * Read once at construction. When it is null, links and scraperLinks are never set.
     */
    private val entity = stateHandle.a.get("entity") as EntityBase?

    private val uiHandler: MainHandler

    init {

        if (entity != null) {
            // The provider lookup runs only when a name can be derived from the entity.
            r.I0(entity)?.let {
                val pq = ProviderUseCase.Request(it.name)
                val providers = providersUseCase(pq)
                providers.onEach(ProviderLoadHandler(this)).launchIn(viewModelScope)
            }
            val menu = ArrayList<MenuItemData>()

            // For movies the menu order is TMDB, Trakt, IMDb, Metacritic. Each entry is added only
            // when its id or title exists.
            if (entity is MovieEntity) {
                r.F0(entity)
                        ?.let { ids ->
                            ids.tmdbid?.run {
                                val tm = "https://www.themoviedb.org/movie/$this"
                                menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", tm))

                                // Trakt is searched by the TMDB id. For example, id 603 becomes a
                                // search on tmdb/603 with id_type=movie.
                                val trakt = "https://trakt.tv/search/tmdb/$this?id_type=movie"
                                menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", trakt))
                            }

                        }

                r.F0(entity)
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

                // The title is URL-encoded so spaces and slashes stay within one path segment;
                // "A/B" becomes "A%2FB".
                r.H0(entity)?.let {title->
                    val ext = "https://www.metacritic.com/search/movie/${Uri.encode(title)}/results"
                    menu.add(MenuItemData(com.dorroro.ads.R.drawable.metacritic_icon, "Metacritic", ext))
                }

            } else if (entity is ShowEntity) {
                r.F0(entity)
                        ?.run {
                            tmdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", "https://www.themoviedb.org/tv/$this"))

                                val trakt = "https://trakt.tv/search/tmdb/$this?id_type=show"
                                menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", trakt))
                            }
                        }

                r.F0(entity)
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

                r.H0(entity)?.let {title->

                    val ext = "https://www.metacritic.com/search/tv/${Uri.encode(title)}/results"
                    menu.add(MenuItemData(com.dorroro.ads.R.drawable.metacritic_icon, "Metacritic", ext))
                }
            } else if (entity is EpisodeEntity) {
                entity.run {
                    tmdbShowID?.let {
                        // Only seasons above zero get a TMDB link, so season 0 episodes have none.
                        if (entity.season > 0 ) {
                            menu.add(MenuItemData(R.drawable.ic_tmdb_icon, "TMDB", "https://www.themoviedb.org/tv/$it/season/${entity.season}/episode/${entity.number}"))
                        }
                    }
                }
                // Trakt uses the TVDB id only when there is no TMDB id. With neither id, no Trakt
                // entry is added.
                r.F0(entity)?.tmdbid?.let {
                    menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", "https://trakt.tv/search/tmdb/$it?id_type=episode"))
                } ?: r.F0(entity)?.tvdbid?.let {
                    menu.add(MenuItemData(R.drawable.trakt_icon, "TRAKT", "https://trakt.tv/search/tvdb/$it?id_type=episode"))
                }
                r.F0(entity)
                        ?.run {
                            imdbid?.run {
                                menu.add(MenuItemData(R.drawable.ic_imdb, "IMDB", "http://imdb.com/title/$this"))
                            }
                        }

            }

            // Published even when empty, for example for an episode with no usable ids.
            links.l(menu)

            // Shows never get a scraper entry. Movies and episodes get one unless the preference
            // is off, and it defaults to on.
            if (entity is EpisodeEntity || entity is MovieEntity) {
                if (sharedPreferences.getBoolean("pref_enable_scraper", true)) {
                    val scraper = ArrayList<MenuItemData>()
                    scraper.add(MenuItemData(com.dorroro.ads.R.drawable.ic_link_black_24dp, "Scrapers", entity = entity))
                    scraperLinks.l(scraper)
                }
            }

        }
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread whichever thread built the view model.
        val uiLooper = Looper.getMainLooper()
        val mainHandler = Handler(uiLooper)
        uiHandler = MainHandler(mainHandler)

    }


}
