/*
 * Serializes the eligible and saved payment methods as two count-prefixed lists, followed by the
 * tenant and id strings, then reads them back in that exact sequence. Each list element goes
 * through its own type's parcel methods, so the creator relies on those types consuming exactly
 * what they wrote.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodsDO(
    val eligibleMethods: List<EligiblePaymentMethods>,
    val savedPaymentMethods: List<SavedPaymentMethod>,
    val tenant: String,
    val id: String,

    ) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many elements to pull. An empty list writes 0 and no
        // elements.
        parcel.writeInt(eligibleMethods.size)
        eligibleMethods.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(savedPaymentMethods.size)
        savedPaymentMethods.forEach{
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(this.tenant)
        parcel.writeString(this.id)
    }
    class PaymentMethodsDOCreator : Parcelable.Creator<PaymentMethodsDO> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsDO {
            // Despite its name, this first int is the eligibleMethods count, matching the first
            // writeInt in writeToParcel.
            val SavedPaymentMethodsSize  =  parcel.readInt();
            val eligibleMethodsList = mutableListOf<EligiblePaymentMethods>()

            // Populate the list from the Parcel
            for (i in 0 until SavedPaymentMethodsSize) {
                val eligibleMethodsObject = EligiblePaymentMethods.CREATOR.createFromParcel(parcel)
                eligibleMethodsList.add(eligibleMethodsObject)
            }
            // This second int is the savedPaymentMethods count. For example, 2 eligible and 1
            // saved methods are read as 2, two eligible objects, 1, then one saved object.
            val eligiblePaymentSize  =  parcel.readInt();
            val savedPaymentMethodsList = mutableListOf<SavedPaymentMethod>()

            // Populate the list from the Parcel
            for (i in 0 until eligiblePaymentSize) {
                val savedPaymentMethodObject = SavedPaymentMethod.CREATOR.createFromParcel(parcel)
                savedPaymentMethodsList.add(savedPaymentMethodObject)
            }
            // tenant and id are read only after both lists because they were written last.
            return PaymentMethodsDO(
                eligibleMethods = eligibleMethodsList,
                savedPaymentMethods = savedPaymentMethodsList,
                tenant = parcel.readString()!!,
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodsDO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodsDO> = PaymentMethodsDOCreator()
    }
}
