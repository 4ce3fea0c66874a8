package app.episodes

import com.domain.persistence.entities.CategoryEntity
import kotlinx.coroutines.flow.Flow as s0_2

/**
 * The observe methods emit the whole matching list again on each change; insertCategory returns a
 * Long. getBySource reads the same rows as observeCategoriesBySource, once.
 */
interface CategoryDao {
    fun observeAllCategories(): s0_2<List<CategoryEntity>>

    fun observeCategoriesBySource(source: CategoryEntity.Source): s0_2<List<CategoryEntity>>

    fun insertCategory(category: CategoryEntity): Long

    fun deleteCategory(category: CategoryEntity)

    fun getBySource(source: CategoryEntity.Source): List<CategoryEntity>
}
