/*
 * Holds an update descriptor parsed from JSON and lets it pass between Android components as a
 * Parcelable.
 */
package com.domain.usecases.app

import android.os.Parcel
import android.os.Parcelable

data class UpdateData(
    val url: String,
    var size: Long?,
    var name: String?,
    var versionCode: Int?,
    var description: String?,
) : Parcelable {
    // Written out as @Parcelize would generate it (no parcelize compiler plugin in this build).
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel must read them back in
        // exactly this order. writeValue is used for the nullable Long and Int so that a null
        // survives the round trip.
        parcel.writeString(url)
        parcel.writeValue(size)
        parcel.writeString(name)
        parcel.writeValue(versionCode)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateData> {
            override fun createFromParcel(p: Parcel) = UpdateData(
                p.readString()!!, p.readValue(null) as Long?, p.readString(), p.readValue(null) as Int?, p.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<UpdateData>(size)
        }
    }
}
