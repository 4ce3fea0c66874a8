/*
 * Runs searches for the TV search screen: setQuery wraps the query in a TMDB, MIX-type Search
 * CategoryEntity, collects the SearchUseCase flow in viewModelScope and pushes each successful
 * result list to resultsLiveData, which SearchFragment observes.
 */
package com.dorroro.home.ui.homeTv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.SearchHistoryUseCase
import com.domain.usecases.SearchUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import com.domain.persistence.entities.EntityBase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import resource.Success

@HiltViewModel
class SearchViewModel @Inject constructor(
    searchHistoryUseCase: SearchHistoryUseCase,
    val repository: SearchUseCase
) : BaseViewModel() {

    val queryLiveData : MutableLiveData<String> = MutableLiveData()
    val resultsLiveData: MutableLiveData<List<EntityBase>> = MutableLiveData()
    /**
     * Holds the running collection so that the next setQuery can cancel it; it is null before the
     * first query.
     */
    private var searchJob: Job? = null
    fun setQuery(query: String) {
        val category = CategoryEntity(CategoryEntity.Source.TMDB, CategoryEntity.Type.MIX, 0, CategoryEntity.SourceType.Search, query)
        val params = SearchUseCase.Params(category,1 )
        // Each call cancels the previous collection and starts a new one in viewModelScope. Only
        // Success results reach resultsLiveData; other results are dropped.
        searchJob?.cancel()
        searchJob = repository.search(params).onEach { result ->
            if(result is Success<*>){
                val re = result.data as List<EntityBase>?
                resultsLiveData.value = re
            }
        }.launchIn(viewModelScope)
        Logger.log(query)
        // Set after the search starts; like any LiveData value assignment, this must run on the
        // main thread.
        queryLiveData.value = query

    }

}
