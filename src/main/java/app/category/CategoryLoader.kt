/*
 * Turns a stored category into one page of TMDB list results, converted to app entities.
 * fetchCategory first branches on the category type, then compares the category id with an ordinal
 * of the Generic enum to pick a TMDB list endpoint, passing the requested page and the profile's
 * language. Each request runs synchronously through Retrofit's execute(), which blocks the calling
 * thread until the response arrives. Matching results are mapped to MovieEntity or ShowEntity and
 * returned in an untyped list.
 */
package app.category

import search.Profile
import com.domain.persistence.entities.CategoryEntity
import com.domain.persistence.entities.MovieEntity
import com.domain.persistence.entities.ShowEntity
import com.uwetrottmann.tmdb2.entities.MovieResultsPage
import com.uwetrottmann.tmdb2.entities.TvShowResultsPage
import tmdb.TmdbClientProvider
import retrofit2.Response

class CategoryLoader(
    val tmdbApi: TmdbClientProvider,
    val profile: Profile
) {
    /**
     * Returns MovieEntity items for movie categories and ShowEntity items for show categories, in
     * TMDB's order. Episode and MIX categories throw NotImplementedError instead, and IO errors
     * from execute() are not caught here, so they reach the caller.
     */
    fun fetchCategory(category: CategoryEntity, page: Int): ArrayList<Any> {
        val items = ArrayList<Any>()
        when (category.type) {
            CategoryEntity.Type.Movie -> {
                var response: Response<MovieResultsPage>? = null
                val categoryId = category.id
                // The stored id is matched against Generic ordinals, so an id equal to
                // Popular.ordinal calls popular(). Reordering the Generic enum would change which
                // list each stored id fetches. An id matching none of the four leaves response
                // null and the result empty.
                response = if (categoryId == CategoryEntity.Generic.Popular.ordinal) {
                    tmdbApi.moviesService().popular(page, profile.language, null).execute()
                } else if (categoryId == CategoryEntity.Generic.NowPLaying.ordinal) {
                    tmdbApi.moviesService().nowPlaying(page, profile.language, null).execute()
                } else if (categoryId == CategoryEntity.Generic.Upcomming.ordinal) {
                    tmdbApi.moviesService().upcoming(page, profile.language, null).execute()
                } else if (categoryId == CategoryEntity.Generic.TopRated.ordinal) {
                    tmdbApi.moviesService().topRated(page, profile.language, null).execute()
                } else {
                    null
                }
                // An unsuccessful HTTP status, a null response or a missing body all give the same
                // empty list, so the caller cannot tell an error from an empty page.
                if (response != null&&response?.isSuccessful==true) {
                    val results = response!!.body()?.results
                    if (results != null) {
                        for (movie in results) {
                            val entity = MovieEntity.fromTmdbMovie(movie)
                            items.add(entity)
                        }
                    }
                }
            }
            CategoryEntity.Type.Episode -> {
                throw NotImplementedError();
            }
            CategoryEntity.Type.MIX -> {
                throw NotImplementedError();
            }
            CategoryEntity.Type.Show -> {
                var response:Response<TvShowResultsPage>? =null;
                val id=category.id;
                // Shows use a different set of Generic values (OnTv, AiringToday), so a movie-only
                // id such as NowPLaying sends no request here.
                response= if (id == CategoryEntity.Generic.Popular.ordinal){
                    tmdbApi.tvService().popular(page, profile.language).execute()
                } else  if (id == CategoryEntity.Generic.TopRated.ordinal){
                    tmdbApi.tvService().topRated(page, profile.language).execute()
                }else  if (id == CategoryEntity.Generic.OnTv.ordinal){
                    tmdbApi.tvService().onTheAir(page, profile.language).execute()
                }else  if (id == CategoryEntity.Generic.AiringToday.ordinal){
                    tmdbApi.tvService().airingToday(page, profile.language).execute()
                }else{
                    null
                }
                if (response!=null&& response!!.isSuccessful){
                    val result=response.body()?.results
                    if (result!=null){
                        for (tvShow in result){
                            val entity= ShowEntity.fromTmdbShow(tvShow);
                            items.add(entity)
                        }
                    }
                }
            }
        }
        return items;
    }

}
