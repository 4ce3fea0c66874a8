/*
 * Answers the system search UI's suggestion queries with rows built from a TMDB multi-search. Each
 * query call first pulls the preferences, the search-history use case and the TMDB source from the
 * Hilt singleton graph through the entry point, and stores them in the lateinit fields. The first
 * selection argument is the typed text. On leanback (TV) devices it always goes to
 * buildSuggestionCursor; on other devices the adult-content preference picks the branch.
 * buildSuggestionCursor turns each result that has a backdrop into a row whose intent data is a
 * detail deep link.
 */
package com.dorroro.home.provider

import android.app.SearchManager
import android.content.SearchRecentSuggestionsProvider
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import com.dorroro.home.ui.homeTv.ids
import com.dorroro.home.ui.homeTv.mediaTypeName
import com.dorroro.home.ui.homeTv.overview
import com.dorroro.home.ui.homeTv.season
import com.dorroro.home.ui.homeTv.episode
import com.dorroro.home.ui.homeTv.title
import com.dorroro.home.ui.homeTv.year
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.domain.usecases.SearchHistoryUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.tmdb.TmdbSearchSource
import util.imageUrl
import java.net.URLEncoder

/**
 * The three lateinit fields are set at the start of every query call, so reading them before the
 * first query throws UninitializedPropertyAccessException.
 */
class SearchSuggestionProvider : SearchRecentSuggestionsProvider() {
    lateinit var searchSuggestion: SearchHistoryUseCase
    lateinit var searchMixOnTmdb: TmdbSearchSource
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The authority passed here must match the provider's manifest declaration.
     * DATABASE_MODE_QUERIES stores only the query text for recent suggestions.
     */
    init {
        setupSuggestions(
            "com.dorroro.search.suggestion",
            DATABASE_MODE_QUERIES
        )
    }

    /**
     * Content providers are not field-injected by Hilt, so this interface exposes the singleton
     * bindings that query looks up by hand.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SearchProviderEntryPoint {
        fun getSharedPreferences(): SharedPreferences
        fun getSearchSuggestion(): SearchHistoryUseCase
        fun getSearchMixOnTmdb(): TmdbSearchSource
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The context is null until the provider is attached, so a query before then fails here.
        val appContext = context?.applicationContext ?: throw IllegalStateException()
        val hiltEntryPoint =
            dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SearchProviderEntryPoint::class.java) as SearchProviderEntryPoint

        searchSuggestion = hiltEntryPoint.getSearchSuggestion()
        searchMixOnTmdb = hiltEntryPoint.getSearchMixOnTmdb()
        sharedPreferences = hiltEntryPoint.getSharedPreferences()


        // With no selection arguments, or a null first one, the method returns null.
        selectionArgs?.get(0)?.let { query ->
            // TV devices always get the full suggestion list
            if (context?.packageManager?.hasSystemFeature("android.software.leanback") == true) return buildSuggestionCursor(query)
            if (sharedPreferences.getBoolean(
                    "pref_include_adult", false
                )
            ) {
                val matrixCursor = MatrixCursor(
                    arrayOf(
                        BaseColumns._ID,
                        SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_TEXT_2,
                        SearchManager.SUGGEST_COLUMN_INTENT_DATA
                    )
                )
                searchSuggestion.getSuggestions(query)
                return matrixCursor
            }
            return buildSuggestionCursor(query)
        }

        return null
    }

    fun buildSuggestionCursor(query: String): MatrixCursor {
        val columns = arrayOf(
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA
        )
        val matrixCursor = MatrixCursor(columns)
        // An empty query returns an empty cursor that still has its columns, and no search is
        // made.
        if (query.isEmpty()) return matrixCursor

        // Page 1 only. Every "movies" substring is removed first, so "dune movies" is searched as
        // "dune ".
        val results = searchMixOnTmdb.searchMulti(1, query.replace("movies", ""))

        // Each result is cast to EntityBase, which throws ClassCastException for any other type.
        results.forEachIndexed { index, result -> result as EntityBase
            // The imdbid parameter is always left blank. mediaTypeName fills both the path segment
            // and the type parameter. The title is URL-encoded, so spaces arrive as "+".
            val uri = String.format(
                "mmat://detail/%s/?imdbid=&tmdbid=%s&title=%s&type=%s&season=%s&episode=%s",
                mediaTypeName(result),
                ids(result)?.tmdbid,
                URLEncoder.encode(title(result), "utf-8"),
                mediaTypeName(result),
                season(result),
                episode(result)
            )
            // Only movies, shows and episodes yield a backdrop; any other entity gets null.
            val url = when (result) {
                is MovieEntity -> result.general.backdrop
                is ShowEntity -> result.general.backdrop
                is EpisodeEntity -> result.general.backdrop
                else -> null
            }
            // Rows without a backdrop are skipped, so _ID values can have gaps: if result 1 has no
            // backdrop, the rows carry ids 0 and 2.
            url?.let {
                matrixCursor.addRow(
                    arrayOf<Any?>(
                        index,
                        "${title(result)} ${year(result)}",
                        overview(result),
                        imageUrl(400, it),
                        uri
                    )
                )
            }
        }
        return matrixCursor
    }



}
