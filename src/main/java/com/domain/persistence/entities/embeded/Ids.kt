package com.domain.persistence.entities.embeded

import android.os.Parcel
import android.os.Parcelable

/**
 * The ids of one item at each catalogue. Positional order is tmdb, imdb, trakt, tvdb.
 */
data class Ids(
    var tmdbid: Int? = null,
    var imdbid: String? = null,
    var traktid: Int? = null,
    var tvdbid: Int? = null
) : Parcelable, Comparable<Ids> {

    /**
     * A copy in which ids that name nothing (0 or less, a blank imdb id) are null, so that a
     * lookup by ids never matches on them.
     */
    fun safe(): Ids = Ids(
        tmdbid?.takeIf { it > 0 },
        imdbid?.takeIf { it.isNotBlank() },
        traktid?.takeIf { it > 0 },
        tvdbid?.takeIf { it > 0 }
    )

    /**
     * 0 when both name the same item: one id that both hold is equal. Otherwise ordered by the
     * TMDB id.
     */
    override fun compareTo(other: Ids): Int {
        val a = safe()
        val b = other.safe()
        if ((a.tmdbid != null && a.tmdbid == b.tmdbid) || (a.imdbid != null && a.imdbid == b.imdbid) ||
            (a.traktid != null && a.traktid == b.traktid) || (a.tvdbid != null && a.tvdbid == b.tvdbid)
        ) return 0
        val order = compareValues(a.tmdbid, b.tmdbid)
        return if (order != 0) order else if (this === other) 0 else -1
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tmdbid)
        parcel.writeString(imdbid)
        parcel.writeValue(traktid)
        parcel.writeValue(tvdbid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ids> {
            override fun createFromParcel(parcel: Parcel) = Ids(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int) = arrayOfNulls<Ids>(size)
        }
    }
}
