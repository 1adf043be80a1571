/*
 * Groups the eligible and saved payment methods with a tenant and an id, for use with JSON and for
 * passing as a Parcelable.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethods(
    val eligibleMethods: List<EligiblePaymentMethod>,
    val savedPaymentMethods: List<PaymentMethod>,
    val tenant: String,
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as its size followed by its elements, then tenant, then id. For
     * example, two eligible methods and no saved ones write 2, two records, 0, tenant, id, and the
     * creator must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(eligibleMethods.size)
        for (i in eligibleMethods) {
            i.writeToParcel(out, flags)
        }
        out.writeInt(savedPaymentMethods.size)
        for (i in savedPaymentMethods) {
            i.writeToParcel(out, flags)
        }
        out.writeString(tenant)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = PaymentMethodsCreator()
    }
}
