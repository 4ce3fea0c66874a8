package com.dorroro.detail.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.episodes.LocalEpisodeMatcher
import com.domain.network.api.tmdb.ExtendService
import com.domain.persistence.MVDatabase
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import com.domain.usecases.LoadEpisodes
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadTrailer
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.local.LocalDatabaseAccess
import com.domain.usecases.local.LocalDatabaseHolderO
import com.domain.usecases.local.LocalDatabaseHolderP
import com.domain.usecases.local.LocalDatabaseHolderQ
import com.domain.usecases.local.LocalEntityQuery
import com.domain.usecases.local.LocalRecordAccess
import com.domain.usecases.local.LocalTraktLinkAccess
import com.domain.usecases.trakt.TraktEntityHolder
import config.AppConfig
import credits.CreditsSource
import data.tmdb.ImageRepository
import data.tmdb.RelatedLoader
import org.robolectric.Shadows.shadowOf
import search.Profile
import tmdb.TmdbClientProvider
import trakt.AddToTraktCollectionsAction
import trakt.AddToTraktWatchedListAction
import trakt.AddToTraktWatchlistAction
import trakt.RemoveFromTraktCollectionsAction
import trakt.RemoveFromTraktWatchedListAction
import trakt.RemoveFromTraktWatchlistAction
import tvdb.TvdbServices

/** The use cases the detail view models take, built as the app builds them, on the host settings of the stand-ins. */
class DetailUseCases(val app: Application) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)!!
    val profile = Profile(false, "en-US", "US")
    val db: MVDatabase = Room.inMemoryDatabaseBuilder(app, MVDatabase::class.java).allowMainThreadQueries().build()
    val tmdb = TmdbClientProvider(prefs)
    val trakt = AppConfig(prefs)
    val related = RelatedLoader(tmdb, profile)
    val loadEpisodes = LoadEpisodes(tmdb, trakt, db, profile, LocalEpisodeMatcher(TvdbServices(prefs), profile), prefs)

    /** The 15 arguments every detail view model hands on, after the context. */
    fun <T> detail(build: (Array<Any>) -> T): T = build(arrayOf(
        LoadNetDetail(tmdb, profile, TvdbServices(prefs), db), related, LoadTrailer(tmdb, profile),
        LoadCredits(CreditsSource(tmdb, profile)), related,
        WatchedSetUseCase(LocalTraktLinkAccess(db, loadEpisodes, trakt), AddToTraktWatchedListAction(db, trakt), db),
        WatchlistAddUseCase(AddToTraktWatchlistAction(db, trakt), LocalRecordAccess(db, trakt), db),
        CollectionAddUseCase(LocalDatabaseAccess(db, trakt), AddToTraktCollectionsAction(db, trakt), db),
        LocalEntityQuery(db),
        RemoveFromCollection(LocalDatabaseHolderO(db, trakt), RemoveFromTraktCollectionsAction(db, trakt), db),
        RemoveFromWatchlist(LocalDatabaseHolderP(db, trakt), RemoveFromTraktWatchlistAction(db, trakt), db),
        RemoveFromWatched(LocalDatabaseHolderQ(db, trakt), RemoveFromTraktWatchedListAction(db, trakt), db),
        GetSourceItem(TraktEntityHolder(trakt, profile)),
        LoadLogo(ImageRepository(tmdb.retrofit().create(ExtendService::class.java), profile)),
    ))

    /** Runs the main looper until [done] holds (the loads run on IO and post back), at most ~5 s. */
    fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
