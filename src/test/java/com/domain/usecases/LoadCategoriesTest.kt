/*
 * Builds LoadCategories over a TMDB category source and a Trakt API holder, with Hosts running,
 * and asks it for several source and type pairs. The local categories helper collects the Flow and
 * takes the data of its one Success.
 */
package com.domain.usecases

import androidx.preference.PreferenceManager
import com.domain.persistence.entities.CategoryEntity.Source
import com.domain.persistence.entities.CategoryEntity.SourceType
import com.domain.persistence.entities.CategoryEntity.Type
import com.domain.usecases.trakt.TraktApiHolder
import config.AppConfig
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import search.Profile
import stubs.Hosts
import tmdb.TmdbCategorySource
import tmdb.TmdbClientProvider

/** The category lists each source offers, TMDB's genres and Trakt's featured lists from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoadCategoriesTest {

    @After
    fun stop() = Hosts.stop()

    @Test
    fun eachSourceListsItsCategories() {
        val app = RuntimeEnvironment.getApplication()
        Hosts.start(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val profile = Profile(false, "en-US", "US")
        val load = LoadCategories(TmdbCategorySource(TmdbClientProvider(prefs), profile), TraktApiHolder(AppConfig(prefs), profile))
        fun categories(source: Source, type: Type) = runBlocking { load(LoadCategories.Params(source, type)).toList() }
            .filterIsInstance<Success<List<com.domain.persistence.entities.CategoryEntity>>>().single().data

        val tmdbMovies = categories(Source.TMDB, Type.Movie)
        // TMDB movies include exactly four generic rows, alongside named genre rows.
        assertEquals(4, tmdbMovies.count { it.sourceType == SourceType.Generic })
        assertTrue(tmdbMovies.any { it.sourceType == SourceType.Genre && it.name.isNotEmpty() })

        val featured = categories(Source.TRAKT, Type.MIX)
        // For the MIX type, Trakt lists only featured lists, each with a positive id.
        assertTrue(featured.isNotEmpty() && featured.all { it.sourceType == SourceType.FeatureList && it.id > 0 })

        // TMDB offers no episode categories, yet the result is still a single Success holding an
        // empty list rather than an error.
        assertTrue(categories(Source.LOCAL, Type.Episode).isNotEmpty())
        assertTrue(categories(Source.TMDB, Type.Episode).isEmpty())
    }
}
