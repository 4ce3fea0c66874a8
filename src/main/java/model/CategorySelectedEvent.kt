package model

import com.domain.persistence.entities.CategoryEntity
import com.domain.usecases.ProviderEntry
import com.domain.usecases.RDDownloadedLoadObserver

/**
 * Home panel of one category (movies_view_panel); its title is the category's name.
 */
class CategorySelectedEvent(priority: Int, val category: CategoryEntity) :
    ProviderEntry(priority, RDDownloadedLoadObserver.CATEGORY) {

    /** The row's cards, once loaded (HomeViewModel.loadCategory). */
    var items: List<Any>? = null

    override fun toString(): String = category.name
}
