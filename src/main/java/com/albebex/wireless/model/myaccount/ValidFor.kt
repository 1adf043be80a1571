/*
 * Parcelable validity window with start and end times kept as unparsed, nullable strings.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidFor(
        val endDateTime: String?,
        val startDateTime: String?
): Parcelable
