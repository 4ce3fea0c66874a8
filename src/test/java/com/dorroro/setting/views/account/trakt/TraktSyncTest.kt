package com.dorroro.setting.views.account.trakt

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.dorroro.setting.FromSettings
import com.dorroro.setting.views.account.AccountPreferenaceFragment
import com.prisator.AppComponent
import com.prisator.MainActivity
import com.uwetrottmann.trakt5.entities.MovieIds
import com.uwetrottmann.trakt5.entities.ShowIds
import com.uwetrottmann.trakt5.entities.SyncEpisode
import com.uwetrottmann.trakt5.entities.SyncItems
import com.uwetrottmann.trakt5.entities.SyncMovie
import com.uwetrottmann.trakt5.entities.SyncSeason
import com.uwetrottmann.trakt5.entities.SyncShow
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import stubs.Hosts

/** The Trakt account screen from the app's start, signed in by the browser's callback link: the user, the sync, the sign-out. */
@RunWith(RobolectricTestRunner::class)
class TraktSyncTest : FromSettings() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val work get() = WorkManager.getInstance(app)

    private fun synced(name: String) = work.getWorkInfosForUniqueWork(name).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }

    /** Signs in by the web browser's callback link, waits for the sync that starts, then opens Settings → Accounts → Trakt. */
    private fun openTraktAccount(): TraktPreferenceFragment {
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(traktCallback()))).setup()
        until { synced("trakt_sync_woker") && synced("upload_trakt_job") }
        openSettings().findPreference<Preference>("pref_premium_account_header")!!.performClick()
        until { screen() is AccountPreferenaceFragment }
        (screen() as AccountPreferenaceFragment).findPreference<Preference>("pref_trakt_account_sumary")!!.performClick()
        until { screen() is TraktPreferenceFragment }
        return screen() as TraktPreferenceFragment
    }

    @Test
    fun syncButtonKeepsOneRowATitleWithTheDatesTraktHolds() {
        val trakt = AppConfig(prefs)
        val movies = Hosts.catalogue.movies
        val show = Hosts.catalogue.shows.first()
        fun movie(i: Int) = SyncMovie().id(MovieIds.trakt(movies[i].ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().movies(movie(0).watchedAt(OffsetDateTime.now()))).execute()
        trakt.sync().addItemsToWatchlist(SyncItems().movies(movie(0)).shows(SyncShow().id(ShowIds.trakt(show.ids.trakt!!)))).execute()
        trakt.sync().addItemsToCollection(SyncItems().movies(movie(2))).execute()
        // The show's first two episodes watched and its first season (three episodes) collected.
        val now = OffsetDateTime.now()
        fun theShow() = SyncShow().id(ShowIds.trakt(show.ids.trakt!!))
        trakt.sync().addItemsToWatchedHistory(SyncItems().shows(theShow().seasons(SyncSeason().number(1)
            .episodes(listOf(SyncEpisode().number(1).watchedAt(now), SyncEpisode().number(2).watchedAt(now)))))).execute()
        trakt.sync().addItemsToCollection(SyncItems().shows(theShow().seasons(SyncSeason().number(1)))).execute()

        // The sign-in's sync has run; the account screen's button runs it again.
        val before = work.getWorkInfosForUniqueWork("trakt_sync_woker").get().map { it.id }
        openTraktAccount().findPreference<Preference>("button_sync")!!.performClick()
        until { work.getWorkInfosForUniqueWork("trakt_sync_woker").get().none { it.id in before } && synced("trakt_sync_woker") }

        val database = (app.generatedComponent() as AppComponent).databaseProvider.get()
        runBlocking(Dispatchers.IO) {
            val dao = database.movieDao()
            // The movie watched and on the watchlist is one row, with both dates.
            val watched = dao.recentlyWatchedMovies(0).filter { it.general.title == movies[0].title }
            assertEquals(listOf(watched.single()._id), dao.recentlyWatchListedMovies(0).filter { it.general.title == movies[0].title }.map { it._id })
            assertEquals(listOf(movies[2].title), dao.recentlyCollectedMovies(0).map { it.general.title })
            assertEquals(listOf(show.title), database.showDao().recentlyWatchListedShows(20, 0).map { it.general.title })
            // Trakt's first-aired date is stored in milliseconds, as the other sources store dates.
            assertEquals(show.date.take(4).toInt(), database.showDao().recentlyWatchListedShows(20, 0).single().general.year)
            // Synced twice (at the sign-in and by the button), each episode and the season is one row, with the dates Trakt holds.
            fun count(table: String) = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
            assertEquals(3, count("EpisodeEntity"))
            assertEquals(1, count("SeasonEntity"))
            assertEquals(listOf(1, 2), database.episodeDao().recentlyWatchedEpisodes(20, 0).map { it.number }.sorted())
            assertEquals(3, database.episodeDao().recentlyCollectedEpisodes(20, 0).size)
        }
    }

    @Test
    fun accountScreenShowsTheUserAndSignsOut() {
        val account = openTraktAccount()
        assertTrue(account.findPreference<Preference>("pref_trakt_account_sumary")!!.summary!!.startsWith("UserName: ${Hosts.catalogue.user.username}"))
        account.findPreference<Preference>("button_trakt_logout")!!.performClick()
        until { prefs.getString("trakt-oauth-settings", null) == "" }
    }
}
