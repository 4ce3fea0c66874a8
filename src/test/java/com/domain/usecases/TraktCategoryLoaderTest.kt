/*
 * Runs each Trakt category loader for both the Movie type and the Show type against served data.
 * For every row it checks that the list is non-empty, that each item has a poster filled in
 * through LoadEntityDetailList, and that each item's type matches the row. The loaders differ in
 * constructor arguments and entry point: some take an ImageRepository, and some are called through
 * loadCategoryEntries while others are called through load.
 */
package com.domain.usecases

import androidx.preference.PreferenceManager
import com.domain.network.api.tmdb.ExtendService
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.trakt.AnticipatedCategoryLoader
import com.domain.usecases.trakt.LoadEntityDetailList
import com.domain.usecases.trakt.MostCollectedCategoryLoader
import com.domain.usecases.trakt.MostWatchedCategoryLoader
import com.domain.usecases.trakt.PopularCategoryLoader
import com.domain.usecases.trakt.RecommendedCategoryLoader
import com.domain.usecases.trakt.TrendingCategoryLoader
import config.AppConfig
import data.tmdb.ImageRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** The Trakt category rows, their items filled in from TMDB, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner::class)
class TraktCategoryLoaderTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun everyTraktRowListsItemsWithTmdbDetails() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val profile = Profile(false, "en-US", "US")
        val tmdb = TmdbClientProvider(prefs)
        val trakt = AppConfig(prefs)
        val details = LoadEntityDetailList(tmdb, profile, TvdbServices(prefs))
        val images = ImageRepository(tmdb.retrofit().create(ExtendService::class.java), profile)
        // Every row uses the TRAKT source, id 0 and the Generic type, so only the loader decides
        // what gets listed.
        fun row(type: CategoryEntity.Type) =
            CategoryEntity(CategoryEntity.Source.TRAKT, type, 0, CategoryEntity.SourceType.Generic, "row")

        // Six loaders run for each of the two types, so twelve rows are checked in all.
        for (type in listOf(CategoryEntity.Type.Movie, CategoryEntity.Type.Show)) {
            val rows = mapOf(
                "trending" to TrendingCategoryLoader(trakt, profile, details, images).loadCategoryEntries(row(type), 1),
                "popular" to PopularCategoryLoader(trakt, profile, details, images).load(row(type), 1),
                "recommended" to RecommendedCategoryLoader(trakt, profile, details, images).load(row(type), 1),
                "most watched" to MostWatchedCategoryLoader(trakt, details, profile).loadCategoryEntries(row(type), 1),
                "most collected" to MostCollectedCategoryLoader(trakt, details, profile).load(row(type), 1),
                "anticipated" to AnticipatedCategoryLoader(trakt, details, profile).load(row(type), 1)
            )
            for ((name, items) in rows) {
                // The entry points return different static types, and this cast lets one loop
                // check them all.
                items as List<*>
                // The message names the loader and the type, so a failure shows which of the
                // twelve rows was empty.
                assertTrue("$name $type", items.isNotEmpty())
                // The TMDB detail fill gives every item its poster.
                assertTrue("$name $type", items.all { (it as EntityBase).general?.poster != null })
                // A Movie row must hold only MovieEntity items, and a Show row only ShowEntity
                // items.
                assertTrue(items.all { if (type == CategoryEntity.Type.Movie) it is MovieEntity else it is ShowEntity })
            }
        }
    }
}
