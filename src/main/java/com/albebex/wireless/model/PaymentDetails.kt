/*
 * Groups a payment method, three required amounts, a date string and an optional remaining due,
 * serialisable by Moshi and parcelable on Android.
 */
package com.albebex.wireless.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentDetails(
    val paymentMethod: PaymentMethodEntity,
    val billTotal: Amount,
    val totalCredit: Amount,
    val paymentDate: String,
    val remainingDue: Amount?,
    val creditAdded: Amount,
) : Parcelable
