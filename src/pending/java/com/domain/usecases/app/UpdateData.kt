package com.domain.usecases.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only url is non-null; the other fields may be absent from the JSON.
 */
@Parcelize
data class UpdateData(
    val url: String,
    var size: Long?,
    var name: String?,
    var versionCode: Int?,
    var description: String?,
) : Parcelable
