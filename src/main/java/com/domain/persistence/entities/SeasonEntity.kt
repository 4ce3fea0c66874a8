/*
 * Holds one season (ids, number, completed and aired flags, and an embedded GeneralInfo) and makes
 * it Parcelable. Its own fields are parceled first and GeneralInfo is appended last, which the
 * Creator mirrors by reading it last through GeneralInfo.CREATOR. fromTrakBaseSeason builds a
 * season from a trakt BaseSeason with ids left at 0.
 */
package com.domain.persistence.entities

import android.os.Parcel
import android.os.Parcelable
import com.domain.persistence.entities.embeded.GeneralInfo
import com.uwetrottmann.trakt5.entities.BaseSeason
import com.domain.persistence.entities.EntityBase

data class SeasonEntity(
    var _id: Long = 0L,
    val tvdbID: Long = 0L,
    val tvdbShowID: Long = 0L,
    val number: Int,
    val completed: Boolean,
    val aired: Boolean,
    override var general: GeneralInfo
) : Parcelable, EntityBase {

    // Two seasons are the same item when they belong to the same show and have the same number
    override fun equals(other: EntityBase): Boolean {
        // The unchecked cast throws ClassCastException for any other EntityBase; _id, tvdbID and
        // both flags play no part in the match.
        other as SeasonEntity
        return tvdbShowID == other.tvdbShowID
                && number == other.number
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeLong(tvdbID)
        parcel.writeLong(tvdbShowID)
        parcel.writeInt(number)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(if (aired) 1 else 0)
        // GeneralInfo must stay after the fixed fields, because createFromParcel reads it last.
        general.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonEntity> = Creator()

        fun fromTrakBaseSeason(baseSeason: BaseSeason): SeasonEntity {
            // The name is "E" plus the number padded to two digits, so number 3 gives "E03" and 12
            // gives "E12"; it fills both GeneralInfo arguments.
            val seasonName = "E" + String.format("%02d", baseSeason.number)
            // completed and aired are true only when the count is above zero, and a null count
            // gives false.
            return SeasonEntity(
                number = baseSeason.number,
                completed = baseSeason.completed?.let { it > 0 } ?: false,
                aired = baseSeason.aired?.let { it > 0 } ?: false,
                general = GeneralInfo(seasonName, seasonName)
            )
        }
    }

    class Creator : Parcelable.Creator<SeasonEntity> {
        override fun createFromParcel(parcel: Parcel): SeasonEntity {
            // Reads fields in write order; the two booleans are true for any non-zero int.
            return SeasonEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                GeneralInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SeasonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
