/*
 * Defines the stored, parcelable movie row and builds it from TMDB and Trakt movies. Its embedded
 * ids, descriptive info, rating and user action are flattened into the MovieEntity table's
 * columns, and a parcel carries the same four parts after _id in a fixed order. Both factories
 * leave userAction at its default and a missing release date at -1.
 */
package com.domain.persistence.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.genres.GenreMapping
import com.domain.persistence.entities.embeded.GeneralInfo
import com.domain.persistence.entities.embeded.Ids
import com.domain.persistence.entities.embeded.Rating
import com.domain.persistence.entities.embeded.UserAction
import com.uwetrottmann.tmdb2.entities.BaseMovie
import com.uwetrottmann.tmdb2.entities.Movie as TmdbMovie
import com.uwetrottmann.trakt5.entities.Movie

/**
 * Room maps this class to the MovieEntity table; an _id left at 0 is assigned by SQLite on insert,
 * so the EntityBase equals compares ids instead of _id.
 */
@Entity
data class MovieEntity(
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0,
    @Embedded
    override val ids: Ids,
    @Embedded
    override val general: GeneralInfo,
    @Embedded
    val rating: Rating,
    @Embedded
    override var userAction: UserAction = UserAction()
) : Parcelable, EntityBase {
    /** When the catalogue data was loaded; not stored and not parcelled. */
    @Transient
    var loadedApiTime = 0L

    /**
     * Returns an empty string where the EntityBase.title extension would give null.
     */
    fun getTitle(): String = general.title ?: ""

    /** Two movies are equal when their ids compare as 0, whatever their database _id. */
    override fun equals(other: EntityBase): Boolean = other is MovieEntity && ids.compareTo(other.ids) == 0

    override fun describeContents(): Int = 0

    /**
     * The write order _id, ids, general, rating, userAction must match the read order in CREATOR;
     * since loadedApiTime is not written, a read-back copy has it at 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        ids.writeToParcel(parcel, flags)
        general.writeToParcel(parcel, flags)
        rating.writeToParcel(parcel, flags)
        userAction.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MovieEntity> {
            override fun createFromParcel(parcel: Parcel) = MovieEntity(
                parcel.readLong(), Ids.CREATOR.createFromParcel(parcel), GeneralInfo.CREATOR.createFromParcel(parcel),
                Rating.CREATOR.createFromParcel(parcel), UserAction.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<MovieEntity>(size)
        }

        fun fromTmdbMovies(movies: List<BaseMovie>): List<MovieEntity> = movies.map { fromTmdbMovie(it) }

        /**
         * The genre list, the IMDb id, the tagline and the runtime exist only on the full Movie
         * type; for a plain BaseMovie genres come from genre_ids alone.
         */
        fun fromTmdbMovie(movie: BaseMovie): MovieEntity {
            val full = movie as? TmdbMovie
            // The IMDb id comes from imdb_id, else from external_ids; a BaseMovie that is not a
            // full Movie gets none.
            val ids = Ids(tmdbid = movie.id, imdbid = full?.imdb_id ?: full?.external_ids?.imdb_id)
            // release_date becomes epoch milliseconds, or -1 when absent; tagline and runtime stay
            // null for a plain BaseMovie.
            val general = GeneralInfo(
                title = movie.title,
                originalTitle = movie.original_title,
                overview = movie.overview,
                releaseDate = movie.release_date?.time ?: -1,
                poster = movie.poster_path,
                backdrop = movie.backdrop_path,
                tagLine = full?.tagline,
                runtime = full?.runtime,
                genres = GenreMapping.Resolver.toGenreNames(movie.genre_ids, full?.genres)
            )
            return MovieEntity(
                ids = ids.safe(),
                general = general,
                rating = Rating(tmdbVotes = movie.vote_count, tmdbRating = movie.vote_average)
            )
        }

        fun fromTraktMovies(movies: List<Movie>): List<MovieEntity> = movies.map { fromTraktMovie(it) }

        fun fromTraktMovie(movie: Movie): MovieEntity {
            val ids = Ids(movie.ids?.tmdb, movie.ids?.imdb, movie.ids?.trakt)
            // Trakt gives no original title here, so title fills both; released is a calendar date
            // turned into milliseconds at the start of that day in UTC, for example epoch day
            // 19,000 gives 1,641,600,000,000.
            val general = GeneralInfo(
                title = movie.title,
                originalTitle = movie.title,
                overview = movie.overview,
                releaseDate = movie.released?.let { it.toEpochDay() * 86_400_000L } ?: -1,
                tagLine = movie.tagline,
                runtime = movie.runtime,
                genres = movie.genres,
                certification = movie.certification
            )
            // Only the Trakt vote count and rating are set; the TMDB rating fields are left unset.
            return MovieEntity(
                ids = ids.safe(),
                general = general,
                rating = Rating(traktVotes = movie.votes, traktRating = movie.rating)
            )
        }
    }
}
