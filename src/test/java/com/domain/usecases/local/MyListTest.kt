/*
 * Checks LoadMyList's local watchlist pages against an in-memory Room database. Each test inserts
 * movies through the DAO, builds LoadMyList over the database, a detail loader and the default
 * preferences, then reads pages with loadCategory. The same LoadMyList instance is reused after
 * the sort mode under pref_menu_mylist_sort_mode is changed, and the next call follows the new
 * mode.
 */
package com.domain.usecases.local

import androidx.preference.PreferenceManager
import androidx.room.Room
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.domain.usecases.trakt.LoadEntityDetailList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import search.Profile
import stubs.Hosts
import tmdb.TmdbClientProvider
import tvdb.TvdbServices

/** The local My List pages and one item's stored state, over the library with details from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyListTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same preferences object is handed to LoadMyList and the clients, so a sort mode written
     * here is the one the loader sees.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val profile = Profile(false, "en-US", "US")
    private lateinit var db: MVDatabase

    @Before
    fun open() {
        // Hosts is started before the database is built and stopped after it is closed, in reverse
        // order.
        Hosts.start(app)
        // Main-thread queries are allowed because the tests call the DAO directly from the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() {
        db.close()
        Hosts.stop()
    }

    /**
     * A null watchlistAt leaves the movie off the watchlist.
     */
    private fun movie(tmdb: Int, title: String, watchlistAt: OffsetDateTime?) =
        MovieEntity(ids = Ids(tmdb), general = GeneralInfo(title), rating = Rating(), userAction = UserAction(watchlist_at = watchlistAt))

    @Test
    fun watchlistPagesRecentlyAddedOrByTitle() {
        val now = OffsetDateTime.now()
        // The timestamps decide the default order: Iron Meridian (now) is newer than Harbor Lights
        // (two days ago), so it comes first. The Glass Orchard has no watchlist time and never
        // appears.
        db.movieDao().insert(movie(900001, "Harbor Lights", now.minusDays(2)))
        db.movieDao().insert(movie(900003, "Iron Meridian", now))
        db.movieDao().insert(movie(900002, "The Glass Orchard", null))
        val details = LoadEntityDetailList(TmdbClientProvider(prefs), profile, TvdbServices(prefs))
        val myList = LoadMyList(db, profile, details, prefs)
        val watchlist = CategoryEntity(CategoryEntity.Source.LOCAL, CategoryEntity.Type.Movie,
            CategoryEntity.Generic.WatchList.ordinal, CategoryEntity.SourceType.Generic, "Watchlist")

        val recent = runBlocking { myList.loadCategory(watchlist, 1) }
        assertEquals(listOf("Iron Meridian", "Harbor Lights"), recent.map { it.general?.title })

        // commit writes synchronously, so the next loadCategory already sees "az".
        prefs.edit().putString("pref_menu_mylist_sort_mode", "az").commit()
        val byTitle = runBlocking { myList.loadCategory(watchlist, 1) }
        assertEquals(listOf("Harbor Lights", "Iron Meridian"), byTitle.map { it.general?.title })

        // The same item's stored state, observed by its ids.
        val stored = runBlocking {
            LocalEntityQuery(db).queryEntities(LocalEntityQuery.Params(Ids(900003), EntityType.MOVIE, null, null)).first()
        }
        // Both sides are compared as instants, so a stored value with a different offset but the
        // same moment still matches.
        assertEquals(now.toInstant(), stored.userAction!!.watchlist_at!!.toInstant())
        // Only movies were inserted, so the show watchlist is empty.
        assertEquals(0, ShowCategoryLoader(db, details).getShowsByCategory(CategoryEntity.Generic.WatchList, 1).size)
    }

    @Test
    fun titleOrderRunsAcrossPages() {
        // 21 titles the stand-in does not know, so each keeps its own: two pages of 20.
        for (i in 1..21) db.movieDao().insert(movie(800000 + i, "Title %02d".format(i), OffsetDateTime.now()))
        val myList = LoadMyList(db, profile, LoadEntityDetailList(TmdbClientProvider(prefs), profile, TvdbServices(prefs)), prefs)
        val watchlist = CategoryEntity(CategoryEntity.Source.LOCAL, CategoryEntity.Type.Movie,
            CategoryEntity.Generic.WatchList.ordinal, CategoryEntity.SourceType.Generic, "Watchlist")
        fun pages(mode: String) = runBlocking {
            prefs.edit().putString("pref_menu_mylist_sort_mode", mode).commit()
            (1..2).map { page -> myList.loadCategory(watchlist, page).map { it.general?.title } }
        }
        // The 21 titles fill 20 on page 1, and page 2 holds the one left: "Title 21" for "az" and
        // "Title 01" for "za".
        assertEquals(listOf((1..20).map { "Title %02d".format(it) }, listOf("Title 21")), pages("az"))
        assertEquals(listOf((21 downTo 2).map { "Title %02d".format(it) }, listOf("Title 01")), pages("za"))
    }
}
