/*
 * Builds the list of browsable categories for one source and media type and emits it once as a
 * Success. Fixed entries are built inline, using a Generic constant's ordinal or a fixed number as
 * the id. TMDB movie and show lists then append whatever TmdbCategorySource returns. The Trakt MIX
 * list is filled from a blocking trending feature-list request. The list is filled completely
 * before the single emit, so a collector never sees a partial list, and an unhandled source throws
 * before anything is emitted.
 */
package com.domain.usecases

import com.core.domain.base.BaseInteractor
import com.domain.network.api.trakt.services.model.FeatureListResult
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.CategoryEntity.Generic
import com.domain.persistence.entities.CategoryEntity.Source
import com.domain.persistence.entities.CategoryEntity.SourceType
import com.domain.persistence.entities.CategoryEntity.Type
import com.domain.persistence.entities.CategoryEntity.Type.Episode
import com.domain.persistence.entities.CategoryEntity.Type.MIX
import com.domain.persistence.entities.CategoryEntity.Type.Movie
import com.domain.persistence.entities.CategoryEntity.Type.Show
import com.domain.usecases.trakt.TraktApiHolder
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import resource.Success
import tmdb.TmdbCategorySource

/**
 * Holds the two category providers: tmdbCategories is called only in the TMDB movie and show
 * branches, traktCategories only in the Trakt MIX branch, and LOCAL uses neither.
 */
class LoadCategories(
    private val tmdbCategories: TmdbCategorySource,
    private val traktCategories: TraktApiHolder,
) :
    BaseInteractor<List<CategoryEntity>, LoadCategories.Params>() {



    /**
     * Runs with a FlowCollector as receiver; the outer when picks the source and each inner when
     * picks the type, and every path that does not throw ends at the same emit at the bottom.
     */
    override suspend fun FlowCollector<Resource<List<CategoryEntity>>>.execute(params: Params) {
        val type = params.type
        // Accumulator shared by every branch; entries are appended in a fixed order, and the
        // emitted list keeps that order.
        val categories = arrayListOf<CategoryEntity>()
        // Sources other than TMDB, TRAKT and LOCAL reach the final else and throw
        // NotImplementedError, so nothing is emitted for them.
        when (params.source) {

            Source.TMDB -> {
                when (type) {
                    // Ids here are Generic ordinals, so reordering Generic's constants changes
                    // every such id; Popular for Movie and Popular for Show carry the same id and
                    // differ only by type.
                    Movie -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.Popular.ordinal,
                                    SourceType.Generic,
                                    "Popular"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.NowPLaying.ordinal,
                                    SourceType.Generic,
                                    "Now playing"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.Upcomming.ordinal,
                                    SourceType.Generic,
                                    "Up comming"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.TopRated.ordinal,
                                    SourceType.Generic,
                                    "Top rated"
                                )
                            )
                            // Provider categories follow the four fixed ones: if categories(Movie)
                            // returns 3 entries, the emitted list has 7, with Popular at index 0
                            // and the provider's first entry at index 4.
                            addAll(
                                tmdbCategories.categories(type)
                            )
                        }
                    }
                    Show -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.Popular.ordinal,
                                    SourceType.Generic,
                                    "Popular"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.AiringToday.ordinal,
                                    SourceType.Generic,
                                    "Airing today"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.OnTv.ordinal,
                                    SourceType.Generic,
                                    "On TV"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    Generic.TopRated.ordinal,
                                    SourceType.Generic,
                                    "Top rated"
                                )
                            )
                            // Same layout as the movie branch: the four fixed show entries come
                            // first, then the provider's show categories.
                            addAll(
                                tmdbCategories.categories(type)
                            )
                        }
                    }
                    // No TMDB episode categories are built, so this case emits Success with an
                    // empty list.
                    Episode ->{}
                    // Only these TMDB entries use SourceType.FeatureList, with fixed numeric ids
                    // in place of Generic ordinals; nothing from tmdbCategories is appended here,
                    // so this case always yields exactly these five entries.
                    MIX -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    2739,
                                    SourceType.FeatureList,
                                    "Disney+"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    213,
                                    SourceType.FeatureList,
                                    "Netflix™"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    1024,
                                    SourceType.FeatureList,
                                    "Amazon™"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    453,
                                    SourceType.FeatureList,
                                    "Hulu™"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TMDB,
                                    type,
                                    4883,
                                    SourceType.FeatureList,
                                    "Discovery+"
                                )
                            )
                        }
                    }
                }
            }
            // All Trakt lists except MIX come only from fixed entries; an id shared with TMDB,
            // such as Popular's ordinal, is told apart here only by Source.TRAKT.
            Source.TRAKT -> {
                when (type) {
                    // Seven fixed movie entries, kept in this order from Trending to Box Office.
                    Movie ->{
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Trending.ordinal,
                                    SourceType.Generic,
                                    "Trending"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Popular.ordinal,
                                    SourceType.Generic,
                                    "Popular"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Recommmended.ordinal,
                                    SourceType.Generic,
                                    "Recommmended"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.MostWatched.ordinal,
                                    SourceType.Generic,
                                    "Watched"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.MostCollected.ordinal,
                                    SourceType.Generic,
                                    "Collected"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.MostAnticipated.ordinal,
                                    SourceType.Generic,
                                    "Anticipated"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.BoxOffice.ordinal,
                                    SourceType.Generic,
                                    "Box Office"
                                )
                            )

                        }
                    }
                    // Five show entries: the movie set without MostCollected and BoxOffice, in the
                    // same relative order.
                    Show -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Trending.ordinal,
                                    SourceType.Generic,
                                    "Trending"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Popular.ordinal,
                                    SourceType.Generic,
                                    "Popular"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.Recommmended.ordinal,
                                    SourceType.Generic,
                                    "Recommmended"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.MostWatched.ordinal,
                                    SourceType.Generic,
                                    "Watched"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.TRAKT,
                                    type,
                                    Generic.MostAnticipated.ordinal,
                                    SourceType.Generic,
                                    "Anticipated"
                                )
                            )

                        }
                    }
                    // No Trakt episode categories are built; this case emits an empty list.
                    Episode ->{}
                    MIX -> {
                        val result = arrayListOf<CategoryEntity>()
                        // Blocking Retrofit call through the holder's client with arguments 1 and
                        // 30; execute() runs on the calling coroutine's thread, and any exception
                        // it throws, such as an IOException, is not caught here and escapes before
                        // the emit.
                        traktCategories.client.lists()
                            .trendingFeatureList(1, 30)
                            .execute().apply {
                                // When the response is unsuccessful, nothing is added and the
                                // method still emits Success with an empty list.
                                if (this.isSuccessful)
                                    (this.body() as FeatureListResult?)?.forEach {
                                        result.add(
                                            CategoryEntity(
                                                source = Source.TRAKT,
                                                type = Type.MIX,
                                                id = it.list.ids.trakt,
                                                sourceType = SourceType.FeatureList,
                                                name = it.list.name
                                            )

                                        )
                                    }
                            }
                        // Items are appended in the order the response listed them, after any
                        // earlier entries (none on this path).
                        categories.addAll(result)

                    }

                }
            }
            // LOCAL uses the same three Generic ordinals for every type, so Watched Movies and
            // Watched Shows share an id and differ only by type.
            Source.LOCAL -> {
                when (type) {
                    Movie -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Watched.ordinal,
                                    SourceType.Generic,
                                    "Watched Movies"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Collections.ordinal,
                                    SourceType.Generic,
                                    "Collection Movies"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.WatchList.ordinal,
                                    SourceType.Generic,
                                    "Watchlist Movies"
                                )
                            )
                        }
                    }
                    Show ->{
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Watched.ordinal,
                                    SourceType.Generic,
                                    "Watched Shows"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Collections.ordinal,
                                    SourceType.Generic,
                                    "Collection Shows"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.WatchList.ordinal,
                                    SourceType.Generic,
                                    "Watchlist Shows"
                                )
                            )
                        }
                    }
                    // Unlike TMDB and TRAKT, LOCAL builds episode categories; MIX falls to the
                    // else below and yields an empty list.
                    Episode -> {
                        categories.apply {
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Watched.ordinal,
                                    SourceType.Generic,
                                    "Watched Episodes"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.Collections.ordinal,
                                    SourceType.Generic,
                                    "Collections Episodes"
                                )
                            )
                            add(
                                CategoryEntity(
                                    Source.LOCAL,
                                    type,
                                    Generic.WatchList.ordinal,
                                    SourceType.Generic,
                                    "Watchlist Episodes"
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> throw NotImplementedError()
        }
        // Single emission for every path that does not throw; an empty list is still wrapped in
        // Success and never turned into a failure.
        emit(Success(categories))
    }

    /**
     * Input to execute: source chooses the outer branch and type the inner one; as a data class,
     * two Params with the same pair are equal.
     */
    data class Params(
        val source: Source,
        val type: Type
    ) : com.core.domain.base.Params

    /**
     * Holds only the factory below, which passes both arguments unchanged to the Params
     * constructor.
     */
    companion object {
        /** The params under the name the settings screens and workers build them. */
        fun CategoryParams(source: Source, type: Type) = Params(source, type)
    }
}

/** The use case under the name the settings screens and workers take it. */
typealias LoadCategories2 = LoadCategories
