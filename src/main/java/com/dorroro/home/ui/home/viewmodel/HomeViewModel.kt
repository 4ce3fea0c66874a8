package com.dorroro.home.ui.home.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.BrowseCategoriesUseCase
import com.domain.usecases.HomeCategoriesUseCase
import com.domain.usecases.LoadNetDetail
import com.domain.usecases.LoadShows
import com.domain.usecases.LoadTraktTracking
import com.domain.usecases.ProviderEntry
import com.domain.usecases.SearchUseCase
import com.domain.usecases.local.LocalTraktSync
import com.dorroro.ads.AdManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import model.CategorySelectedEvent
import model.ImageItem
import model.StatsEvent
import resource.Progress
import search.Profile

/**
 * The home panels: the Trakt stats (signed in) or the Trakt promotion (signed out) first, then one
 * row per stored category. A row's cards are loaded when its panel is first bound (a local row's again on coming back).
 */
class HomeViewModel(
    val loadShows: HomeCategoriesUseCase,
    val loadMovies: BrowseCategoriesUseCase,
    val loadMixs: SearchUseCase,
    val localTraktSync: LocalTraktSync,
    val loadNetDetail: LoadNetDetail,
    val profile: Profile,
    val gson: Gson,
    val loadTraktTracking: LoadTraktTracking,
    val adManager: AdManager,
    val mvDatabase: MVDatabase,
    val sharedPreferences: SharedPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * The panels, in order. Coming back to home (the panels observed again), the local rows load again: the user may
     * have added to the watchlist or collection meanwhile.
     */
    val homeData = object : MutableLiveData<List<ProviderEntry>>() {
        override fun onActive() {
            requested.removeAll { (it as? CategorySelectedEvent)?.category?.source == CategoryEntity.Source.LOCAL }
        }
    }

    /** The priorities of the panels whose content has just been loaded (to be bound again). */
    val expandedIds = MutableLiveData<List<Int>>()

    /** How many loads are running (0 hides the loading bar). */
    val showsUseCase: LiveData<Int?> get() = requestProgressLiveData

    /** The errors of the loads. */
    val moviesUseCase: LiveData<Throwable> get() = requestErrorLiveData

    /**
     * The panels loaded or loading, by entry: a priority of an earlier list that is still bound may
     * stand for another category in the new one.
     */
    private val requested = HashSet<ProviderEntry>()

    init {
        mvDatabase.categoryDao().observeAllCategories().onEach { categories ->
            val top: ProviderEntry = if (loadTraktTracking.isSignedIn()) StatsEvent() else ImageItem(-998)
            requested.clear()
            homeData.value = listOf(top) + categories.mapIndexed { index, category -> CategorySelectedEvent(index, category) }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads a panel's content once ([force] loads it again): a category row's cards, or the Trakt
     * stats. When done, the panel's priority is posted to [expandedIds].
     */
    fun loadCategory(entry: ProviderEntry, force: Boolean) {
        if (!requested.add(entry) && !force) return
        when (entry) {
            // Both start on the next main-thread turn: a panel whose load ends at once (a local list) would
            // otherwise post its rebind while the list is still binding it, which RecyclerView refuses.
            is CategorySelectedEvent -> viewModelScope.launch(Dispatchers.Main) {
                handleErrorEvent(Progress.Loading())
                try {
                    entry.items = withContext(Dispatchers.IO) { loadRow(entry.category) }
                    expandedIds.value = listOf(entry.priority)
                } catch (e: Exception) {
                    requested.remove(entry)
                    handleError(e)
                }
                handleErrorEvent(Progress.Completed())
            }
            is StatsEvent -> loadTraktTracking().onEach { LoadTraktStats(this).invokeSuspend(it) }.launchIn(viewModelScope + Dispatchers.Main)
        }
    }

    /** The first page of a category: movies, shows or both. */
    private suspend fun loadRow(category: CategoryEntity): List<Any>? = when (category.type) {
        CategoryEntity.Type.Movie -> when (category.sourceType) {
            CategoryEntity.SourceType.Genre -> loadMovies.loadByGenre(category, 1)
            else -> loadMovies.loadGeneric(category, 1)
        }
        CategoryEntity.Type.Show -> loadShows(LoadShows.Params(category, 1))
        else -> loadMixs(SearchUseCase.Params(category, 1))
    }
}
