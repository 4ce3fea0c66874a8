/*
 * Builds one page of a "my list" category (watchlist, watched or collected) from the local
 * database and returns it as detailed entities. loadCategory turns the page number into an offset.
 * It then picks loadMovies, loadShows or loadEpisodes by the category type, or merges all three
 * for MIX. Each loader picks a dao query from the stored sort-mode preference and the Generic
 * category. The merged rows go through traktMediaUseCase.loadEntityDetails, episodes are written
 * back to the database, and the page is sorted again in memory using that same preference.
 */
package com.domain.usecases.local

import android.content.SharedPreferences
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Type
import com.domain.persistence.entities.EpisodeEntity
import com.domain.usecases.trakt.LoadEntityDetailList
import com.domain.persistence.entities.EntityBase
import search.Profile

/**
 * The profile argument is taken but not kept as a property, so nothing else in the class can use
 * it.
 */
class LoadMyList(val mvDatabase: MVDatabase, profile: Profile, val traktMediaUseCase: LoadEntityDetailList, val sharedPreferences: SharedPreferences) {

    suspend fun loadCategory(category: CategoryEntity, page: Int): List<EntityBase> {

        val perPage = 20
        // Pages count from 1, so page 1 gives offset 0 and page 3 gives (3 - 1) * 20 = 40; page 0
        // would give -20.
        val offset = (page - 1) * perPage

        // category.id is used as an index into Generic.values(), so it must be a valid ordinal of
        // that enum, or the lookup throws.
        val mediaList = when (category.type) {
            Type.Movie -> loadMovies(CategoryEntity.Generic.values()[category.id], offset)
            Type.Show -> loadShows(CategoryEntity.Generic.values()[category.id], perPage, offset)
            Type.Episode -> loadEpisodes(CategoryEntity.Generic.values()[category.id], perPage, offset)
            // MIX concatenates the three loaders in a fixed order of movies, shows, then episodes,
            // each switched by its own preference. Movies and shows are on by default and episodes
            // are off, so a page can hold up to 20 shows and 20 episodes plus whatever the movie
            // query returns.
            Type.MIX -> {

                mutableListOf<EntityBase>().also {
                    if (sharedPreferences.getBoolean("pref_menu_include_movies", true))
                        it.addAll(loadMovies(CategoryEntity.Generic.values()[category.id], offset))
                    if (sharedPreferences.getBoolean("pref_menu_include_shows", true))
                        it.addAll(loadShows(CategoryEntity.Generic.values()[category.id], perPage, offset))
                    if (sharedPreferences.getBoolean("pref_menu_include_episodes", false))
                        it.addAll(loadEpisodes(CategoryEntity.Generic.values()[category.id], perPage, offset))
                }
            }
        }

        // The detailed list is copied into a mutable list so it can be sorted in place below.
        // Every EpisodeEntity in it is saved through updateEpisode before sorting, so the database
        // gets the detailed episode data.
        return traktMediaUseCase.loadEntityDetails(mediaList).toMutableList().also {
            it.filterIsInstance<EpisodeEntity>().forEach {
                mvDatabase.episodeDao().updateEpisode(it)
            }
        }.also { mediaList ->
            // The loaded page is sorted again in memory by the selected mode
            when(sharedPreferences.getString("pref_menu_mylist_sort_mode", "recently"))
            {
                "recently" -> {
                    // For "recently", the sort key is the user-action timestamp that matches the
                    // category. Entries whose userAction or timestamp is null compare lowest and
                    // so end up last in descending order.
                    when(CategoryEntity.Generic.values()[category.id]){
                        CategoryEntity.Generic.WatchList -> {
                            if(mediaList.size > 1)
                                mediaList.sortByDescending { it.userAction?.watchlist_at }
                        }
                        CategoryEntity.Generic.Collections -> {
                            if(mediaList.size > 1)
                                mediaList.sortByDescending { it.userAction?.collected_at }
                        }
                        CategoryEntity.Generic.Watched -> {
                            if(mediaList.size > 1)
                            mediaList.sortByDescending { it.userAction?.watched_at }
                        }
                        else -> {}
                    }

                }
                "az" -> {
                    if(mediaList.size > 1)
                        // Titles are compared with String.compareTo, which is case-sensitive, and
                        // null titles sort first here and last in the "za" branch.
                        mediaList.sortBy { it.general?.title }
                }
                "za" -> {
                    if(mediaList.size > 1)
                        mediaList.sortByDescending { it.general?.title }
                }
            }
        }
    }

    /**
     * The same preference key and default as loadCategory are read here, so the database order and
     * the later in-memory sort follow one mode.
     */
    fun loadEpisodes(category: CategoryEntity.Generic, perPage: Int, offset: Int) = when (sharedPreferences.getString("pref_menu_mylist_sort_mode", "recently")) {
        "recently" -> when (category) {
            CategoryEntity.Generic.WatchList -> mvDatabase.episodeDao().recentlyWatchListedEpisodes(perPage, offset)
            CategoryEntity.Generic.Watched -> mvDatabase.episodeDao().recentlyWatchedEpisodes(perPage, offset)
            CategoryEntity.Generic.Collections -> mvDatabase.episodeDao().recentlyCollectedEpisodes(perPage, offset)
            else -> TODO()
        }
        "az" -> when (category) {
            // The last argument selects direction: "az" passes true and the "za" branch passes
            // false to the same by-title query.
            CategoryEntity.Generic.WatchList -> mvDatabase.episodeDao().watchListEpisodesByTitle(perPage, offset, true)
            CategoryEntity.Generic.Watched -> mvDatabase.episodeDao().watchedEpisodesByTitle(perPage, offset, true)
            CategoryEntity.Generic.Collections -> mvDatabase.episodeDao().collectedEpisodesByTitle(perPage, offset, true)
            else -> TODO()
        }
        "za" -> when (category) {
            CategoryEntity.Generic.WatchList -> mvDatabase.episodeDao().watchListEpisodesByTitle(perPage, offset, false)
            CategoryEntity.Generic.Watched -> mvDatabase.episodeDao().watchedEpisodesByTitle(perPage, offset, false)
            CategoryEntity.Generic.Collections -> mvDatabase.episodeDao().collectedEpisodesByTitle(perPage, offset, false)
            else -> TODO()
        }
        else -> TODO()
    }


    /**
     * Unlike shows and episodes, only the offset is passed, so the page size is left to the
     * movieDao queries.
     */
    fun loadMovies(category: CategoryEntity.Generic, offset: Int) = when (sharedPreferences.getString("pref_menu_mylist_sort_mode", "recently")) {
        "recently" -> when (category) {
            // Each category maps to its own movieDao query, and only the starting offset is
            // passed.
            CategoryEntity.Generic.WatchList -> mvDatabase.movieDao().recentlyWatchListedMovies(offset)
            CategoryEntity.Generic.Watched -> mvDatabase.movieDao().recentlyWatchedMovies(offset)
            CategoryEntity.Generic.Collections -> mvDatabase.movieDao().recentlyCollectedMovies(offset)
            else -> TODO()
        }
        "az" -> when (category) {
            // As with episodes, true here and false in the "za" branch pick ascending or
            // descending title order.
            CategoryEntity.Generic.WatchList -> mvDatabase.movieDao().watchListMoviesByTitle(offset, true)
            CategoryEntity.Generic.Watched -> mvDatabase.movieDao().watchedMoviesByTitle(offset, true)
            CategoryEntity.Generic.Collections -> mvDatabase.movieDao().collectedMoviesByTitle(offset, true)
            else -> TODO()
        }
        "za" -> when (category) {
            CategoryEntity.Generic.WatchList -> mvDatabase.movieDao().watchListMoviesByTitle(offset, false)
            CategoryEntity.Generic.Watched -> mvDatabase.movieDao().watchedMoviesByTitle(offset, false)
            CategoryEntity.Generic.Collections -> mvDatabase.movieDao().collectedMoviesByTitle(offset, false)
            else -> TODO()
        }
        else -> TODO()
    }

    /**
     * The shape matches loadEpisodes, with showDao queries taking perPage and offset.
     */
    fun loadShows(category: CategoryEntity.Generic, perPage: Int, offset: Int) = when (sharedPreferences.getString("pref_menu_mylist_sort_mode", "recently")) {
        "recently" -> when (category) {
            // Shows get the same perPage of 20 as episodes, so a MIX page can differ in size
            // between the show and movie parts.
            CategoryEntity.Generic.WatchList -> mvDatabase.showDao().recentlyWatchListedShows(perPage, offset)
            CategoryEntity.Generic.Watched -> mvDatabase.showDao().recentlyWatchedShows(perPage, offset)
            CategoryEntity.Generic.Collections -> mvDatabase.showDao().recentlyCollectedShows(perPage, offset)
            else -> TODO()
        }
        "az" -> when (category) {
            CategoryEntity.Generic.WatchList -> mvDatabase.showDao().watchListShowsByTitle(perPage, offset, true)
            CategoryEntity.Generic.Watched -> mvDatabase.showDao().watchedShowsByTitle(perPage, offset, true)
            CategoryEntity.Generic.Collections -> mvDatabase.showDao().collectedShowsByTitle(perPage, offset, true)
            else -> TODO()
        }
        "za" -> when (category) {
            // "za" calls the same three showDao by-title queries as "az", with the direction flag
            // set to false.
            CategoryEntity.Generic.WatchList -> mvDatabase.showDao().watchListShowsByTitle(perPage, offset, false)
            CategoryEntity.Generic.Watched -> mvDatabase.showDao().watchedShowsByTitle(perPage, offset, false)
            CategoryEntity.Generic.Collections -> mvDatabase.showDao().collectedShowsByTitle(perPage, offset, false)
            else -> TODO()
        }
        else -> TODO()
    }
}
