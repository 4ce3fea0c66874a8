/*
 * Deletes the given category through the view model's category DAO, with no timestamp update.
 */
package com.dorroro.setting.viewmodel

import com.domain.persistence.entities.CategoryEntity

class RemoveCategoryCoroutine(
   private val viewModel: CategoriesTabViewModel,
    private val item: CategoryEntity
) {

    suspend fun run() {


        viewModel.database.categoryDao().deleteCategory(
            item
        )
    }
}
