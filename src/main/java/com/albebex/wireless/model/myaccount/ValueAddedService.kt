/*
 * Parcelable description of an add-on service with its type, active flag and a nested Price, all
 * nullable.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueAddedService(
    val active: Boolean?,
    val description: String?,
    val id: String?,
    val name: String?,
    val price: Price?,
    val type: String?
): Parcelable
