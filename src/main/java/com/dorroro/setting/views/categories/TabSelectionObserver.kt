/*
 * Forwards the size of each new filtered-category list to the parent's listener, if one is set,
 * together with the tab view model's source.
 */
package com.dorroro.setting.views.categories

import com.domain.persistence.entities.CategoryEntity

class TabSelectionObserver(private val tab: CategoriesTabFragment) :
    (List<CategoryEntity>) -> Unit {
    override fun invoke(it: List<CategoryEntity>) {
        tab.categoriesListener?.onCategoryCountChanged(
            tab.tabViewModel.source,
            it.size
        )
    }
}
