/*
 * Holds a single payment method name, which is read from JSON through its adapter and flattened
 * into an Android Parcel.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EligiblePaymentMethod(
    val paymentMethodName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligiblePaymentMethod> = EligiblePaymentMethodCreator()
    }
    override fun describeContents() = 0

    /**
     * The parcel holds only the name string, so the Creator has to read back exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentMethodName)
    }
}
