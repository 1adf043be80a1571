/*
 * Wraps a nullable Current value so it can be passed as a Parcelable.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor's property.
 */
@Parcelize
data class Usage(
        val current: Current?
): Parcelable
