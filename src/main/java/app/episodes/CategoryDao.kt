package app.episodes

import com.domain.persistence.entities.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The observe methods emit the whole matching list again on each change; insertCategory returns a
 * Long. getBySource reads the same rows as observeCategoriesBySource, once.
 */
interface CategoryDao {
    fun observeAllCategories(): Flow<List<CategoryEntity>>

    fun observeCategoriesBySource(source: CategoryEntity.Source): Flow<List<CategoryEntity>>

    fun insertCategory(category: CategoryEntity): Long

    fun deleteCategory(category: CategoryEntity)

    fun getBySource(source: CategoryEntity.Source): List<CategoryEntity>
}
