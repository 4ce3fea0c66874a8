package com.domain.persistence.entities.embeded

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * The descriptive part of a movie, show, season or episode. releaseDate is in epoch
 * milliseconds; 0 or less means unknown.
 */
data class GeneralInfo(
    var title: String? = null,
    var originalTitle: String? = null,
    var overview: String? = null,
    var releaseDate: Long = 0,
    var poster: String? = null,
    var backdrop: String? = null,
    var tagLine: String? = null,
    var logo: String? = null,
    var runtime: Int? = null,
    var genres: List<String>? = null,
    var certification: String? = null
) : Parcelable {

    /** The release year, null while the release date is unknown. */
    val year: Int?
        get() = if (releaseDate <= 0) null else Calendar.getInstance().apply { timeInMillis = releaseDate }.get(Calendar.YEAR)

    /** The release year as text ("1999"), null while the release date is unknown. */
    val release: String?
        get() = year?.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(originalTitle)
        parcel.writeString(overview)
        parcel.writeLong(releaseDate)
        parcel.writeString(poster)
        parcel.writeString(backdrop)
        parcel.writeString(tagLine)
        parcel.writeString(logo)
        parcel.writeValue(runtime)
        parcel.writeStringList(genres)
        parcel.writeString(certification)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralInfo> {
            override fun createFromParcel(parcel: Parcel) = GeneralInfo(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?, parcel.createStringArrayList(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GeneralInfo>(size)
        }
    }
}
