/*
 * Backs a movie, show or episode detail screen: construction starts asynchronous loads whose
 * results land in the LiveData fields the screen observes. Startup takes one of two paths. An item
 * from getInitialItem seeds initialItem and starts the network detail, the local lookup and, given
 * a TMDB id, recommendations, credits and logo. Without one, ids and type are read from
 * savedStateHandle, and only the network and local lookups start here. The collector classes
 * receive the view model itself and write into its fields, while the public actions add or remove
 * the item in collection, watchlist and history, routing progress and failures to the base class
 * handlers.
 */
package com.dorroro.detail.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.domain.network.api.tmdb.model.Logo
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.EntityType
import com.domain.persistence.entities.embeded.Ids
import com.domain.usecases.CollectionAddUseCase
import com.domain.usecases.GetSourceItem
import com.domain.usecases.LoadCredits
import kotlin.jvm.internal.Ref
import com.domain.usecases.LoadLogo
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadTrailer
import data.tmdb.RelatedLoader as LoadTraktRating
import com.domain.usecases.RemoveFromCollection
import com.domain.usecases.RemoveFromWatched as RemoveFromHistory
import com.domain.usecases.RemoveFromWatchlist
import com.domain.usecases.WatchedSetUseCase
import com.domain.usecases.WatchlistAddUseCase
import com.domain.usecases.base.BaseUserInteractor
import com.domain.usecases.base.StatusUpdate
import com.domain.usecases.local.LocalEntityQuery
import com.uwetrottmann.tmdb2.entities.CastMember
import com.uwetrottmann.tmdb2.entities.CrewMember
import com.uwetrottmann.tmdb2.entities.Credits
import com.uwetrottmann.tmdb2.entities.Videos
import com.domain.persistence.entities.EntityBase
import com.domain.persistence.entities.entityType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.ui.model.RecommendationData
import data.tmdb.RelatedLoader as RecommendationsUseCase
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Success

/**
 * T is the entity kind the subclass shows; use cases kept as properties stay callable by the
 * action methods after construction, while those passed as plain parameters are reachable only
 * during init.
 */
abstract class BaseDetailViewModel<T : EntityBase>(
    context: Context,
    loadNetDetail: LoadNetDetail,
    localEntityQuery: LocalEntityQuery,
    loadRating: LoadTraktRating,
    loadTrailer: LoadTrailer,
    val castUseCase: LoadCredits,
    val recommendationsUseCase: RecommendationsUseCase,
    val addToHistoryUseCase: WatchedSetUseCase,
    val addToWatchlistUseCase: WatchlistAddUseCase,
    val addToCollectionsUseCase: CollectionAddUseCase,
    val removeFromCollectionsUseCase: RemoveFromCollection,
    val removeFromWatchlistUseCase: RemoveFromWatchlist,
    val removeFromHistoryUseCase: RemoveFromHistory,
    val getSourceItemUseCase: GetSourceItem,
    val logoUseCase: LoadLogo,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // Longer profile paths first, members without a profile image last
    class CastMemberComparator : Comparator<CastMember> {
        override fun compare(p0: CastMember, p1: CastMember): Int {
            // compareValues ranks null below any number, and swapping p0 and p1 reverses the
            // order: lengths 30 and 20 give compareValues(20, 30) = -1, so the 30 comes first; a
            // null p1 against a non-null p0 also gives -1, putting the member without a path last.
            return compareValues((p1.profile_path?.length), (p0.profile_path?.length))
        }
    }

    // Longer profile paths first, members without a profile image last
    class CrewMemberComparator : Comparator<CrewMember> {
        override fun compare(p0: CrewMember, p1: CrewMember): Int {
            // Equal lengths, or two nulls, compare as 0, and sortWith is stable, so such members
            // keep their original relative order.
            return compareValues((p1.profile_path?.length), (p0.profile_path?.length))
        }
    }

    /**
     * Called from this class's init, before any subclass property initializer runs, so an override
     * can rely only on what is ready then, such as constructor parameters; returning null makes
     * init read the ids from savedStateHandle instead.
     */
    abstract fun getInitialItem(): T?

    val initialItem = MutableLiveData<T>()

    /**
     * Prefers the stored copy in currentItem and falls back to the item the screen was opened
     * with, returning null only when neither has been set.
     */
    fun getCurrentItem(): T? {
        return currentItem.value ?: initialItem.value
    }

    /**
     * These fields, like initialItem, must stay declared above init: property initializers run in
     * source order, and init writes initialItem while the collectors it launches write the rest,
     * so moving them below init would leave them null at that point.
     */
    val currentItem = MutableLiveData<T>()
    val status = MutableLiveData<GetSourceItem.TraktRatingData>()
    val logo = MutableLiveData<Logo>()
    val videos = MutableLiveData<Videos>()
    val recommendations = MutableLiveData<List<RecommendationData>>()
    val credits = MutableLiveData<Credits>()

    val title = MutableLiveData<String>()

    /** The stored copy of an item opened by its ids (see LoadDataDetailCollector): the current item the screens show. */
    val detailItem get() = currentItem

    init {
        val item = getInitialItem()
        // A non-null item means the screen already holds an entity whose ids drive every load;
        // otherwise only the string arguments in savedStateHandle are available.
        if (item != null) {
            initialItem.value = item

            val paramsUiItem = LoadNetDetail.Params(entityBase = item)
            // launchIn returns at once, so LoadDataCoroutine receives results later in
            // viewModelScope, and the collection is cancelled when the view model is cleared.
            loadNetDetail(paramsUiItem).onEach(LoadDataCoroutine(self)::invoke).launchIn(viewModelScope)

            // Without ids neither this local lookup nor the TMDB loads below run; season and
            // episode are passed as null, so the query relies on ids and type alone.
            item.ids?.let { id ->

                    val query = LocalEntityQuery.Params(id, item.entityType, null, null)

                    localEntityQuery.queryEntities(query)
                        .onEach(LoadDataResultCoroutine(self)::invoke)
                        .launchIn(viewModelScope)

            }

            item.ids?.let { id ->
                id.tmdbid?.let { tmdbid ->
                    val recParams = RecommendationsUseCase.RelatedParams(tmdbid.toInt(), item.entityType)
                    getRecommendations(recParams)

                    val creditsParams = LoadCredits.Params(tmdbid.toInt(), item.entityType)
                    getCast(creditsParams)

                    loadLogo(tmdbid.toInt(), item.entityType)
                }
            }

        } else {
            // get arguments from saved state handle
            val imdbid = savedStateHandle.get<String?>("imdbid")
            val tmdbid = savedStateHandle.get<String?>("tmdbid")
            val season = savedStateHandle.get<String?>("season")
            val episode = savedStateHandle.get<String?>("episode")
            val _title = savedStateHandle.get<String?>("title")
            val type = savedStateHandle.get<String?>("type")

            // toIntOrNull turns a missing or non-numeric argument into null instead of throwing,
            // so "12a" gives null.
            val tmdbidInt = tmdbid?.toIntOrNull()
            val seasonInt = season?.toIntOrNull()
            val episodeInt = episode?.toIntOrNull()

            // Matching is case-sensitive and checked in order: "tv_show" gives SHOW, "Show" falls
            // through to MOVIE, and "show_episode" gives SHOW because the show test comes first; a
            // missing type also gives MOVIE.
            val entityType = when {
                type == null -> EntityType.MOVIE
                type.contains(other = "show", ignoreCase = false) -> EntityType.SHOW
                type.contains(other = "series", ignoreCase = false) -> EntityType.SHOW
                type.contains(other = "episode", ignoreCase = false) -> EntityType.EPISODE
                else -> EntityType.MOVIE
            }

            val query = LoadNetDetail.Params(null, imdbid, tmdbidInt, entityType, seasonInt, episodeInt)
            // LoadDataCollector gets the view model and the resolved type in a Ref.ObjectRef, a
            // mutable one-field holder; per the note on loadDetails it is the one that later asks
            // for recommendations, credits and logo.
            loadNetDetail(query).onEach(LoadDataCollector(self, Ref.ObjectRef<EntityType>().also { it.element = entityType })::invoke).launchIn(viewModelScope)

            // The local lookup keys on the same TMDB and IMDb ids plus season and episode, and its
            // results go to LoadDataDetailCollector, which supplies the current item.
            val queryOb = LocalEntityQuery.Params(Ids(tmdbidInt, imdbid), entityType, seasonInt, episodeInt )
            localEntityQuery.queryEntities(queryOb)
                .onEach( LoadDataDetailCollector(self)::invoke )
                .launchIn(viewModelScope)

        }


    }

    /**
     * Each call launches its own collection, so repeated calls run in parallel; a progress event
     * goes to handleErrorEvent, a Failure's error to handleFailure, and on Success the item is
     * cast to StatusUpdate and only a log line is written, leaving every LiveData field unchanged.
     */
    fun addToCollections(item: T) {
        addToCollectionsUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("addToCollections success")
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same event handling as addToCollections, against the history use case.
     */
    fun addToHistory(item: T) {
        addToHistoryUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("addToHistory success")
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same event handling as addToCollections, against the watchlist use case.
     */
    fun addToWatchlist(item: T) {
        addToWatchlistUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("addToWatchlist success")
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Lade Credits eines Films / einer Serie (Besetzung und Crew)
     */
    fun getCast(params: LoadCredits.Params) {
        // Both lists are sorted in place on the Credits object the use case returned, before it is
        // published; setting value directly works because viewModelScope collects on the main
        // dispatcher, which LiveData.setValue requires.
        castUseCase(params).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val credits = it.item

                credits.cast.sortWith(CastMemberComparator())
                credits.crew.sortWith(CrewMemberComparator())

                this.credits.value = credits
            }
        }
            .launchIn(viewModelScope)
    }

    /**
     * Hole Empfehlungen für den entsprechdenen Film / Serie
     */
    fun getRecommendations(params: RecommendationsUseCase.RelatedParams) {
        // Each element is cast to EntityBase and wrapped in a RecommendationData, keeping the
        // order; an empty result publishes an empty list, replacing earlier recommendations.
        recommendationsUseCase(params).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val list = it.item
                val transformedList = mutableListOf<RecommendationData>()
                list.forEach { ent ->
                    transformedList.add(RecommendationData(ent as EntityBase))
                }
                recommendations.value = transformedList
            }
        }
            .launchIn(viewModelScope)
    }

    fun loadLogo(entityId: Int, entityType: EntityType) {
        // A Success with a null item is ignored, so an earlier logo stays; postValue, unlike
        // setValue, may be called from any thread and delivers later, with only the last of
        // several quick posts reaching observers.
        logoUseCase(LoadLogo.Params(entityId, entityType)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                it.item?.let {
                    logo.postValue(it)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same event handling as addToCollections, against the collection removal use case.
     */
    fun removeFromCollections(item: T) {
        removeFromCollectionsUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("removeFromCollections success")
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same event handling as addToCollections, against the history removal use case.
     */
    fun removeFromHistory(item: T) {
        removeFromHistoryUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("removeFromHistory success")
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same event handling as addToCollections, against the watchlist removal use case.
     */
    fun removeFromWatchlist(item: T) {
        removeFromWatchlistUseCase(BaseUserInteractor.Params(item)).onEach {
            if (it is ErrorEvent)
                handleErrorEvent(it)

            if (it is Failure)
                handleFailure(it.error)

            if (it is Success) {
                val statusup = it.item as StatusUpdate
                Logger.log("removeFromWatchlist success")
            }
        }.launchIn(viewModelScope)
    }


    /**
     * lade entities von trakt.tv (über deren Id)
     */
    fun loadFromTrakt(id: String, entityType: EntityType) {
        // Asks GetSourceItem for the Trakt entity by this id, with the last two params left null;
        // results go to LoadTraktRatingCollector, which fills status.
        getSourceItemUseCase(
            GetSourceItem.Params(
                CategoryEntity.Source.TRAKT,
                entityType,
                id,
                null,
                null
            )
        )
            .onEach(LoadTraktRatingCollector(self)::invoke).launchIn(viewModelScope)
    }

    // All the detail screens are BaseDetailViewModel<EntityBase>; the collectors take that type.
    @Suppress("UNCHECKED_CAST")
    private val self: BaseDetailViewModel<EntityBase>
        get() = this as BaseDetailViewModel<EntityBase>

    /** The Trakt rating, under the name the rating collector writes it. */
    val traktRating get() = status

    // The loads an item opened by its ids asks for once the network detail is in, under the names
    // LoadDataCollector calls them: recommendations, credits and the logo, as for an item passed in.
    fun loadDetails(params: RecommendationsUseCase.RelatedParams) = getRecommendations(params)
    /**
     * Forwards to getCast, so these credits arrive sorted like those of a passed-in item.
     */
    fun loadCredits(params: LoadCredits.Params) = getCast(params)
    /**
     * Forwards to loadLogo with the same arguments, so results land in logo rather than status.
     */
    fun loadRating(entityId: Int, entityType: EntityType) = loadLogo(entityId, entityType)

    /**
     * Lets callers holding a star-projected BaseDetailViewModel<*> start the Trakt load without
     * knowing T.
     */
    companion object {
        /** loadFromTrakt as the detail binders call it, with the view model first. */
        fun loadFromTrakt(viewModel: BaseDetailViewModel<*>, id: String, entityType: EntityType) = viewModel.loadFromTrakt(id, entityType)
    }
}
