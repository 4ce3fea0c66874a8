/*
 * Carries an item's votes and ratings across Android parcels: writeToParcel writes the five vote
 * counts and then the five ratings, and CREATOR reads them back in that same order, so both sides
 * must change together.
 */
package com.domain.persistence.entities.embeded

import android.os.Parcel
import android.os.Parcelable

/**
 * Votes and ratings of one item at each catalogue, and the user's own.
 */
data class Rating(
    var tmdbVotes: Int? = null,
    var imdbVotes: Int? = null,
    var traktVotes: Int? = null,
    var tvdbVotes: Int? = null,
    var userVotes: Int? = null,
    var tmdbRating: Double? = null,
    var imdbRating: Double? = null,
    var traktRating: Double? = null,
    var tvdbRating: Double? = null,
    var userRating: Double? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue also records nulls, so a missing count comes back as null rather than zero.
        listOf(tmdbVotes, imdbVotes, traktVotes, tvdbVotes, userVotes).forEach { parcel.writeValue(it) }
        listOf(tmdbRating, imdbRating, traktRating, tvdbRating, userRating).forEach { parcel.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rating> {
            override fun createFromParcel(parcel: Parcel): Rating {
                val loader = Rating::class.java.classLoader
                // Each group is read five times in tmdb, imdb, trakt, tvdb, user order; if this
                // order drifts from the writes, values land in the wrong fields.
                val votes = List(5) { parcel.readValue(loader) as Int? }
                val ratings = List(5) { parcel.readValue(loader) as Double? }
                return Rating(votes[0], votes[1], votes[2], votes[3], votes[4],
                    ratings[0], ratings[1], ratings[2], ratings[3], ratings[4])
            }

            override fun newArray(size: Int) = arrayOfNulls<Rating>(size)
        }
    }
}
