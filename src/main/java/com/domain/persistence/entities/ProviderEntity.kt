/*
 * Describes a content provider source (authority, owning package, display title, optional
 * description, selection flag and two type tags) and makes it Parcelable. The secondary
 * constructor builds one from a PackageManager and ProviderInfo. writeToParcel and Creator must
 * use the same field order, or reading back misassigns fields.
 */
package com.domain.persistence.entities

import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Parcel
import android.os.Parcelable

data class ProviderEntity(
    var authority: String,
    val packageName: String,
    val title: String,
    val description: String?,
    var selected: Boolean = false,
    val type: ProviderType,
    val showType: ProviderSourceType
) : Parcelable {
    /**
     * The title comes from loadLabel, so it is resolved when the entity is built and later label
     * changes are not seen; if not given, type is External and showType is SHOW_ON_OTHER_APP.
     */
    constructor(
        packageManager: PackageManager,
        providerInfo: ProviderInfo,
        description: String? = null,
        selected: Boolean = false,
        type: ProviderType = ProviderType.External,
        showType: ProviderSourceType = ProviderSourceType.SHOW_ON_OTHER_APP
    ) : this(
        authority = providerInfo.authority,
        packageName = providerInfo.packageName,
        title = providerInfo.loadLabel(packageManager).toString(),
        description = description,
        selected = selected,
        type = type,
        showType = showType
    )


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ProviderEntity> {
        override fun createFromParcel(parcel: Parcel): ProviderEntity {
            // Reads fields in the order writeToParcel writes them; description is the only
            // nullable string, and the `!!` reads throw on null.
            return ProviderEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                ProviderType.valueOf(parcel.readString()!!),
                ProviderSourceType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProviderEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authority)
        parcel.writeString(packageName)
        parcel.writeString(title)
        parcel.writeString(description)
        // Parcel has no boolean here, so selected is written as 1 or 0 and read back as
        // "non-zero".
        parcel.writeInt(if (selected) 1 else 0)
        // Enums are written by constant name and read back with valueOf, so renaming a constant
        // makes old parcels throw IllegalArgumentException.
        parcel.writeString(type.name)
        parcel.writeString(showType.name)
    }
}
