package tmdb

import com.domain.persistence.entities.CategoryEntity
import search.Profile

/**
 * TMDB's genres as categories: one per genre of movies or shows, in the profile's language.
 * Empty when TMDB does not answer; Episode and MIX have no genres.
 */
class TmdbCategorySource(private val tmdb: TmdbClientProvider, private val profile: Profile) {

    fun categories(type: CategoryEntity.Type): List<CategoryEntity> {
        val call = when (type) {
            CategoryEntity.Type.Movie -> tmdb.genreService().movie(profile.language)
            CategoryEntity.Type.Show -> tmdb.genreService().tv(profile.language)
            else -> return emptyList()
        }
        val genres = runCatching { call.execute().body()?.genres }.getOrNull() ?: return emptyList()
        return genres.map {
            CategoryEntity(CategoryEntity.Source.TMDB, type, it.id ?: 0, CategoryEntity.SourceType.Genre, it.name ?: "")
        }
    }
}
