package app.episodes

import com.domain.persistence.entities.CategoryEntity
import kotlinx.coroutines.flow.s0_2

/**
 * The observe methods return s0_2 values, not lists; insertCategory returns a Long.
 */
interface CategoryDao {
    fun observeAllCategories(): s0_2<CategoryEntity>

    fun observeCategoriesBySource(source: CategoryEntity.Source): s0_2<CategoryEntity>

    fun insertCategory(category: CategoryEntity): Long

    fun deleteCategory(category: CategoryEntity)
}
