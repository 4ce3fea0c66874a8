/*
 * Loads the categories of one source for a tab. The source id comes from saved state, and the
 * stored categories for that source go into filteredCategories. Three category streams, for Movie,
 * Show and MIX, are merged, and each result is handed to HandleCategoriesResult. insertCategories
 * and deleteCategories change the database through their coroutine classes and then re-read the
 * source's stored categories, so filteredCategories follows each change.
 */
package com.dorroro.setting.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.domain.persistence.MVDatabase
import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.LoadCategories2
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import base.BaseViewModel

class CategoriesTabViewModel(
    pref: SharedPreferences,
    gson: Gson,
    loadCategories: LoadCategories2,
    mvDatabase: MVDatabase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val database: MVDatabase = mvDatabase

    val categories: MutableLiveData<List<CategoryEntity>> = MutableLiveData()
    val filteredCategories: MutableLiveData<List<CategoryEntity>> = MutableLiveData()

    val categoryList: ArrayList<CategoryEntity> = ArrayList()

    /**
     * Set only in init when saved state holds "source"; the insert and delete methods read it and
     * throw UninitializedPropertyAccessException without it.
     */
    lateinit var source: CategoryEntity.Source

    init {
        savedStateHandle.get<Int>("source")?.let { sourceId ->
            val source = CategoryEntity.Source.fromInt(sourceId)
            this.source = source
            categoryList.clear()
            viewModelScope.launch(Dispatchers.IO) {
                filteredCategories.postValue(database.categoryDao().getBySource(source))
            }

            // Collected in viewModelScope, so all three streams stop when the ViewModel is
            // cleared; results are handled in whatever order the streams emit them.
            merge(
                loadCategories(LoadCategories2.CategoryParams(source, CategoryEntity.Type.Movie)),
                loadCategories(LoadCategories2.CategoryParams(source, CategoryEntity.Type.Show)),
                loadCategories(LoadCategories2.CategoryParams(source, CategoryEntity.Type.MIX))
            ).onEach { HandleCategoriesResult(this, it).run() }.launchIn(viewModelScope)
        }
    }

    /** Every category the source offers (stored or not): the chips. */
    val categoriesLiveData: LiveData<List<CategoryEntity>> get() = categories

    /** A checked chip: its category is stored, and joins the selection the badge counts. */
    suspend fun insertCategories(category: CategoryEntity) {
        AddCategoryCoroutine(this, category).run()
        // The source's rows are re-read after the insert so the posted list includes the new
        // category; postValue works from any thread a suspend caller uses.
        filteredCategories.postValue(database.categoryDao().getBySource(source))
    }

    /** An unchecked chip: its category is removed from the database and the selection. */
    suspend fun deleteCategories(category: CategoryEntity) {
        RemoveCategoryCoroutine(this, category).run()
        filteredCategories.postValue(database.categoryDao().getBySource(source))
    }
}
