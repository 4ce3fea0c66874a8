/*
 * Streams the categories of one source from the database into filteredCategories, posting each
 * emission as a fresh mutable copy.
 */
package com.dorroro.setting.viewmodel

import com.domain.persistence.entities.CategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesCoroutine(
    private val viewModel: CategoriesTabViewModel,
    private val source: CategoryEntity.Source
) {

    suspend fun run() {

        // collect keeps run suspended until the flow ends or the caller is cancelled.
        viewModel.database.categoryDao().observeCategoriesBySource(source)
            .collect { categories ->

                withContext(Dispatchers.Main) {
                    viewModel.filteredCategories.postValue(categories.toMutableList())
                }
            }
    }
}
