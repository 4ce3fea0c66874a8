/*
 * Routes a category load result to the view model by its subtype: success data, the failure's
 * error, or an ErrorEvent.
 */
package com.dorroro.setting.viewmodel

import com.domain.persistence.entities.CategoryEntity
import resource.Progress as ErrorEvent
import resource.Failure
import resource.Resource
import resource.Success

class HandleCategoriesResult(
    private val viewModel: CategoriesTabViewModel,
    private val result: Resource<List<CategoryEntity>?>
) {

    fun run() {
        if (result is Success) {
            val categoryList = result.data as List<CategoryEntity>
            // Appends rather than replaces, so items from earlier successes stay, then posts the
            // whole accumulated list.
            viewModel.categoryList.addAll(categoryList)
            viewModel.categories.postValue(viewModel.categoryList)
        }

        if (result is Failure) {
            viewModel.handleFailure(result.error)
        }

        if (result is ErrorEvent) {
            viewModel.handleErrorEvent(result)
        }

    }
}
