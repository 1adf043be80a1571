/*
 * Parcelable pair of a nullable numeric amount and its unit string.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsedData (
        val value: Double?,
        val unit: String?
): Parcelable
