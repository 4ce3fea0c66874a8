/*
 * Checks the Room DAOs against an in-memory MVDatabase that is built fresh before each test and
 * closed after it. One test takes a movie, a show and an episode through insert, lookup by partial
 * Ids, an update of a user-action timestamp and the paged "recent" queries. The other test queues
 * a sync job and then deletes it. Main-thread queries are allowed, so the DAOs can be called
 * directly without coroutines or executors.
 */
package app.episodes

import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.JobEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class LibraryDaoTest {
    private lateinit var db: MVDatabase
    /**
     * A fixed UTC timestamp lets the value written and the value read back be compared with
     * equals.
     */
    private val at = OffsetDateTime.of(2024, 3, 1, 18, 30, 0, 0, ZoneOffset.UTC)

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MVDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun movieShowAndEpisodeAreFoundByIdsUpdatedAndPaged() {
        val movies = db.movieDao()
        val movieId = movies.insert(MovieEntity(ids = Ids(550, "tt0137523"), general = GeneralInfo("Fight Club", genres = listOf("Drama")), rating = Rating()))
        // The lookup gives only the IMDb id, yet it finds the movie that was inserted with both a
        // TMDB id and an IMDb id.
        val movie = movies.findByIds(Ids(imdbid = "tt0137523"))!!
        assertEquals(listOf("Drama"), movie.general.genres)
        movie.userAction.collected_at = at
        // update returns the number of rows it changed, so 1 means the row found by its key was
        // rewritten.
        assertEquals(1, movies.update(movie))
        // Setting collected_at is what puts the movie into recentlyCollectedMovies, called here
        // with 0.
        assertEquals(listOf(movieId), movies.recentlyCollectedMovies(0).map { it._id })
        assertEquals(at, movies.getById(movieId)!!.userAction.collected_at)

        val shows = db.showDao()
        val showId = shows.insert(ShowEntity(ids = Ids(1399, tvdbid = 121361), general = GeneralInfo("Game of Thrones"), rating = Rating(),
            releaseTimeZone = null, firstRelease = null, releaseCountry = null, network = "HBO", releaseWeekDay = null,
            lastWatchedEpisodeId = null, lastWatchedMs = null, unwatchedCount = null, notify = false, status = "Ended"))
        val show = shows.findByIds(Ids(tmdbid = 1399))!!
        show.userAction.watchlist_at = at
        assertEquals(1, shows.update(show))
        // Setting watchlist_at is what puts the show into recentlyWatchListedShows, called with 20
        // and 0.
        assertEquals(listOf(showId), shows.recentlyWatchListedShows(20, 0).map { it._id })

        val episodes = db.episodeDao()
        val episodeId = episodes.insert(EpisodeEntity(ids = Ids(tvdbid = 3254641), general = GeneralInfo("Winter Is Coming"), rating = Rating(),
            seasonId = 1, tvdbShowID = 121361, tvShowTitle = "Game of Thrones", tvShowOriginalTitle = "Game of Thrones",
            tvShowReleaseYear = 2011, number = 1, season = 1, directors = listOf("Tim Van Patten")))
        val episode = episodes.findByIds(Ids(tvdbid = 3254641))!!
        episode.userAction.watched_at = at
        episode.userAction.plays = 1
        assertEquals(1, episodes.update(episode))
        assertEquals(listOf(episodeId), episodes.recentlyWatchedEpisodes(20, 0).map { it._id })
        // The episode is found through its show's TVDB id (121361, the tvdbShowID stored with it)
        // plus season 1 and number 1, not through the episode's own ids.
        assertEquals(episode, episodes.findEpisode(Ids(tvdbid = 121361), 1, 1))
    }

    @Test
    fun jobIsQueuedAndDeleted() {
        // No movie row with entityId 7 exists in this database, so the job table is exercised on
        // its own.
        val job = JobEntity(JobEntity.JobAction.WATCHLIST_ADD, JobEntity.JobSource.TRAKT, entityId = 7, entityType = "MOVIE")
        db.jobDao().insert(job)
        assertEquals(listOf(job), db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT))
        // delete returns the count of removed rows, and after it the TRAKT source has no jobs
        // left.
        assertEquals(1, db.jobDao().delete(job))
        assertTrue(db.jobDao().getJobsBySource(JobEntity.JobSource.TRAKT).isEmpty())
    }
}
