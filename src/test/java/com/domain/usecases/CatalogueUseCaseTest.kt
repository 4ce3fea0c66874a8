/*
 * Builds the catalogue loaders and use cases the way the app does, over a TmdbClientProvider and a
 * fresh in-memory database, with Hosts started before each test and stopped after it. The tests
 * cover category rows and multi search, then a movie's credits, trailers, logo and related titles,
 * and finally a show's episodes merged with a watched episode stored locally. The use cases return
 * a Flow of Resource, and the result helper collects it fully and keeps the data of its one
 * Success.
 */
package com.domain.usecases

import androidx.preference.PreferenceManager
import androidx.room.Room
import app.category.CategoryLoader
import app.episodes.LocalEpisodeMatcher
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import config.AppConfig
import data.tmdb.ImageRepository
import data.tmdb.RelatedLoader
import data.tmdb.TmdbSearchSource
import com.domain.network.api.tmdb.ExtendService
import credits.CreditsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import resource.Resource
import resource.Success
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** The catalogue use cases as the app builds them, against the TMDB/Trakt/TheTVDB stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogueUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The same en-US language is also passed directly to the summary and tv service calls below.
     */
    private val profile = Profile(false, "en-US", "US")
    private lateinit var tmdb: TmdbClientProvider
    private lateinit var db: MVDatabase

    @Before
    fun start() {
        Hosts.start(app)
        tmdb = TmdbClientProvider(prefs)
        db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        db.close()
        Hosts.stop()
    }

    /**
     * singleOrNull gives null both when there is no Success and when there are several, so the !!
     * that follows fails in either case.
     */
    private fun <T> Flow<Resource<T>>.result(): T? = runBlocking { toList() }.filterIsInstance<Success<T>>().singleOrNull()?.data

    @Test
    fun categoryRowsAndSearchComeFromTmdb() {
        val loader = CategoryLoader(tmdb, profile)
        // The Popular row is identified by the Generic enum's ordinal, not by its name.
        val movies = loader.fetchCategory(CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Movie,
            CategoryEntity.Generic.Popular.ordinal, CategoryEntity.SourceType.Generic, "Popular"), 1)
        assertEquals("Iron Meridian", (movies.first() as MovieEntity).general.title)
        val shows = loader.fetchCategory(CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.Show,
            CategoryEntity.Generic.Popular.ordinal, CategoryEntity.SourceType.Generic, "Popular"), 1)
        assertTrue(shows.all { it is ShowEntity } && shows.isNotEmpty())

        val found = TmdbSearchSource(tmdb, profile).searchMulti(1, "Lantern")
        assertEquals(listOf("The Lantern Keepers"), found.map { (it as ShowEntity).general.title })
    }

    @Test
    fun movieDetailsCreditsTrailersLogoAndRecommendations() {
        val credits = LoadCredits(CreditsSource(tmdb, profile))(LoadCredits.Params(900003, EntityType.MOVIE)).result()
        assertEquals(3, credits!!.cast!!.size)

        // The movie entity is built from the raw summary response, so LoadTrailer receives the
        // same kind of entity the rest of the app builds.
        val movie = MovieEntity.fromTmdbMovie(tmdb.moviesService().summary(900003, "en-US").execute().body()!!)
        val videos = LoadTrailer(tmdb, profile)(LoadTrailer.Params(movie)).result()
        assertEquals(2, videos!!.results!!.size)

        val images = ImageRepository(tmdb.retrofit().create(ExtendService::class.java), profile)
        assertNotNull(LoadLogo(images)(LoadLogo.Params(900003, EntityType.MOVIE)).result()!!.filePath)

        val related = RelatedLoader(tmdb, profile)(RelatedLoader.RelatedParams(900003, EntityType.MOVIE)).result()
        // The related list must not contain the movie that was asked for (tmdb id 900003).
        assertTrue(related!!.isNotEmpty() && related.none { (it as MovieEntity).ids.tmdbid == 900003 })
    }

    @Test
    fun episodesOfAShowAreMergedWithWhatTheLibraryHolds() {
        val show = ShowEntity.fromTmdbShow(tmdb.tvService().tv(910001, "en-US").execute().body()!!)
        val loadEpisodes = LoadEpisodes(tmdb, AppConfig(prefs), db, profile, LocalEpisodeMatcher(TvdbServices(prefs), profile), prefs)

        // Show 910001 yields six episodes before anything about it is stored locally.
        val episodes = loadEpisodes(LoadEpisodes.Params(show)).result()!!
        assertEquals(6, episodes.size)
        val second = episodes.single { it.season == 1 && it.number == 2 }
        // Only season 1 episode 2 is stored, with watched_at set to now, so the second load shows
        // whether it picks up local state.
        db.episodeDao().insert(second.copy(userAction = second.userAction.copy(watched_at = OffsetDateTime.now())))

        val merged: List<EpisodeEntity> = loadEpisodes(LoadEpisodes.Params(show)).result()!!
        assertNotNull(merged.single { it.season == 1 && it.number == 2 }.userAction.watched_at)
        // Exactly one episode is watched after the merge, so the stored state reached its match
        // and none of the other five.
        assertEquals(1, merged.count { it.userAction.watched_at != null })
    }
}
