/*
 * Keeps per-user state for a title (four optional timestamps, a play count and a playback
 * position) and passes it between Android components as a Parcelable built by the nested Creator.
 */
package com.domain.persistence.entities.embeded

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime as DateTime

data class UserAction(
    var collected_at: DateTime? = null,
    var watched_at: DateTime? = null,
    var watchlist_at: DateTime? = null,
    var focus_at: DateTime? = null,
    var plays: Int = 0,
    var position: Long = 0
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Fields go out in a fixed order: the four timestamps as Serializables that may be null, then
    // plays, then position. createFromParcel reads them back in exactly this order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(collected_at)
        parcel.writeSerializable(watched_at)
        parcel.writeSerializable(watchlist_at)
        parcel.writeSerializable(focus_at)
        parcel.writeInt(plays)
        parcel.writeLong(position)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android needs in order to rebuild
         * the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserAction> = Creator()
    }

    class Creator : Parcelable.Creator<UserAction> {
        override fun createFromParcel(parcel: Parcel): UserAction {
            return UserAction(
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserAction?> {
            return arrayOfNulls(size)
        }
    }
}
