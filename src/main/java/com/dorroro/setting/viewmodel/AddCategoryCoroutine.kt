/*
 * Stamps a category with the current time and inserts it through the view model's category DAO.
 */
package com.dorroro.setting.viewmodel

import com.domain.persistence.entities.CategoryEntity

class AddCategoryCoroutine(
   private val viewModel: CategoriesTabViewModel,
    private val item: CategoryEntity
) {

    suspend fun run() {

        item.updateAt = System.currentTimeMillis()
        viewModel.database.categoryDao().insertCategory(
            item
        )
    }
}
