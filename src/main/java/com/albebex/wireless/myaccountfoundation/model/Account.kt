/*
 * Carries a subscriber's account data between Android components by flattening it into a Parcel
 * and rebuilding it. writeToParcel emits the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together. Each nullable nested object is preceded by an int flag, 1 when present and 0 when
 * null, and each list also carries its element count after the flag. Plain strings go through
 * writeString and readString, which carry null themselves.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Account(val addresses: List<Address>?,
                   val emailAddress: String?,
                   val firstName: String?,
                   val id: String?,
                   val lastName: String?,
                   val loginStatus: String?,
                   val name: String?,
                   val phoneNumber: String?,
                   val plan: Plan?,
                   val subscriberStatus: String?,
                   val subscriberType: String?,
                   val agreementStatus: String?,
                   val billingAccountStatus: String?,
                   val subscriptionPlanStatus: String?,
                   val usage: Usage?,
                   val userType: String?,
                   val device: Device?,
                   val savedPaymentMethods: List<SavedPaymentMethod>?,
                   val valueAddedServices: List<ValueAddedService>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // Arguments are positional: each read below fills the next constructor parameter, so
            // its order must match the write order in writeToParcel exactly, or every later field
            // reads the wrong bytes.
            return Account(
                when (parcel.readInt()) {
                    // Flag 0 means the list was null; otherwise the next int is the count, so a
                    // written 1, 2 yields a two-element list, and 1, 0 yields an empty list rather
                    // than null.
                    0 -> null
                    else -> ArrayList<Address>().apply {
                        // Each Address consumes exactly the seven strings its own writeToParcel
                        // wrote.
                        repeat(parcel.readInt()) { add(Address.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> Plan.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> Usage.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> Device.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> ArrayList<SavedPaymentMethod>().apply {
                        repeat(parcel.readInt()) { add(SavedPaymentMethod.CREATOR.createFromParcel(parcel)) }
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> ArrayList<ValueAddedService>().apply {
                        repeat(parcel.readInt()) { add(ValueAddedService.CREATOR.createFromParcel(parcel)) }
                    }
                })
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // also returns the non-null list, so the elvis branch writes the 0 flag only when
        // addresses is null.
        addresses?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        out.writeString(emailAddress)
        out.writeString(firstName)
        out.writeString(id)
        out.writeString(lastName)
        out.writeString(loginStatus)
        out.writeString(name)
        out.writeString(phoneNumber)
        // Nested objects write their own fields straight after the 1 flag, with no length prefix,
        // so each one's read order must mirror its write order.
        plan?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(subscriberStatus)
        out.writeString(subscriberType)
        out.writeString(agreementStatus)
        out.writeString(billingAccountStatus)
        out.writeString(subscriptionPlanStatus)
        usage?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(userType)
        device?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        savedPaymentMethods?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        valueAddedServices?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

}
