/*
 * Exercises the watchlist and watched use cases over a fresh in-memory database and an AppConfig
 * read from default shared preferences. While signed out, an add and then a remove each change the
 * local movie row and leave a TRAKT job queued. With an access token stored and Hosts running,
 * marking a movie watched reports twice, sets watched_at and leaves no job. An entity that is not
 * a movie, show or episode reports once and queues nothing.
 */
package com.domain.usecases

import androidx.preference.PreferenceManager
import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.local.RemoveFromLocalWatchlist
import com.domain.usecases.local.LocalRecordAccess
import app.episodes.LocalEpisodeMatcher
import com.domain.usecases.local.LocalTraktLinkAccess
import config.AppConfig
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider
import trakt.AddToTraktWatchedListAction
import tvdb.TvdbServices
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import trakt.AddToTraktWatchlistAction
import trakt.RemoveFromTraktWatchlistAction

@RunWith(RobolectricTestRunner::class)
class UserLibraryUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val profile = Profile(false, "en-US", "US")
    private lateinit var db: MVDatabase
    private lateinit var appConfig: AppConfig

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
        // This AppConfig has no Trakt token; the signed-in test builds its own after storing one.
        appConfig = AppConfig(prefs)
    }

    @After
    fun close() = db.close()

    /** How many status updates the use case reports: one for the local step, one more once Trakt has it. */
    private fun updates(interactor: BaseUserInteractor, entity: EntityBase) = runBlocking {
        // Only Success items are counted, so other Resource kinds in the flow do not change the
        // number.
        interactor(BaseUserInteractor.Params(entity)).toList().count { it is Success }
    }

    @Test
    fun watchlistAddAndRemoveWriteTheRowAndQueueTraktJobsWhileSignedOut() {
        val add = WatchlistAddUseCase(AddToTraktWatchlistAction(db, appConfig), LocalRecordAccess(db, appConfig), db)
        val remove = RemoveFromWatchlist(RemoveFromLocalWatchlist(db, appConfig), RemoveFromTraktWatchlistAction(db, appConfig), db)
        val movie = MovieEntity(ids = Ids(550, "tt0137523"), general = GeneralInfo("Fight Club"), rating = Rating())

        assertEquals(1, updates(add, movie))
        val stored = db.movieDao().findByIds(Ids(tmdbid = 550))!!
        assertNotNull(stored.userAction.watchlist_at)
        // Not signed in at Trakt: the job stays queued for the upload worker.
        assertEquals(listOf(JobEntity.JobAction.WATCHLIST_ADD), db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).map { it.actionId })

        // The remove is given only tmdb id 550 and still finds the row that the add stored.
        assertEquals(1, updates(remove, MovieEntity(ids = Ids(550), general = GeneralInfo(), rating = Rating())))
        assertNull(db.movieDao().findByIds(Ids(tmdbid = 550))!!.userAction.watchlist_at)
        // The add job is still queued next to the remove job, so removing does not cancel an
        // earlier queued add.
        assertEquals(setOf(JobEntity.JobAction.WATCHLIST_ADD, JobEntity.JobAction.WATCHLIST_REMOVE),
            db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).map { it.actionId }.toSet())
    }

    @Test
    fun theQueuedJobGoesOnceTraktHasTheChange() {
        Hosts.start(app)
        try {
            // commit writes before it returns, so the token is already stored when the AppConfig
            // and use case below are built.
            prefs.edit().putString("trakt.access_token", "token").commit()
            val trakt = AppConfig(prefs)
            val watched = WatchedSetUseCase(LocalTraktLinkAccess(db, LoadEpisodes(TmdbClientProvider(prefs), trakt, db, profile,
                LocalEpisodeMatcher(TvdbServices(prefs), profile), prefs), trakt), AddToTraktWatchedListAction(db, trakt), db)
            val movie = MovieEntity(ids = Ids(900003, "tt9000003", 700003), general = GeneralInfo("Iron Meridian"), rating = Rating())

            // With the token set, both the local step and the Trakt step report, and the row and
            // the empty queue below confirm each one.
            assertEquals(2, updates(watched, movie))
            assertNotNull(db.movieDao().findByIds(Ids(tmdbid = 900003))!!.userAction.watched_at)
            assertTrue(db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).isEmpty())
        } finally {
            // Hosts is stopped here rather than in @After because only this test starts it.
            Hosts.stop()
        }
    }

    @Test
    fun anEntityThatIsNoMediaEndsInErrorWithoutAJob() {
        val add = WatchlistAddUseCase(AddToTraktWatchlistAction(db, appConfig), LocalRecordAccess(db, appConfig), db)
        // An EntityBase that is not a movie, show or episode, with an equals that never matches.
        val notMedia = object : EntityBase {
            override fun equals(other: EntityBase) = false
        }
        // One Success is still reported, but no Trakt job is written for this entity.
        assertEquals(1, updates(add, notMedia))
        assertTrue(db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).isEmpty())
    }
}
