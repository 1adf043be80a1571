/*
 * Holds an account's profile and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel writes every field in declaration order and nests Address, Plan,
 * Usage, Device, SavedPaymentMethod and ValueAddedService records through their own writeToParcel.
 * AccountCreator, reached through CREATOR, reads the same sequence back. A Parcel carries no field
 * names, so the write order here and the read order in AccountCreator must match field for field,
 * or every later value shifts.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val addresses: List<Address>?,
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
): Parcelable {
    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    // Nullable values are prefixed with a 0/1 presence flag; lists also carry their size
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (addresses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes after the flag so the reader knows how many records to read. For
            // example, two addresses write 1, 2, then two Address records, while an empty list
            // writes 1, 0.
            out.writeInt(addresses.size)
            for (address in addresses) {
                address.writeToParcel(out, flags)
            }
        }
        // Parcel.writeString accepts null itself, so plain string fields need no presence flag of
        // their own.
        out.writeString(emailAddress)
        out.writeString(firstName)
        out.writeString(id)
        out.writeString(lastName)
        out.writeString(loginStatus)
        out.writeString(name)
        out.writeString(phoneNumber)
        // A single nested object gets only the presence flag and no count.
        if (plan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plan.writeToParcel(out, flags)
        }
        out.writeString(subscriberStatus)
        out.writeString(subscriberType)
        out.writeString(agreementStatus)
        out.writeString(billingAccountStatus)
        out.writeString(subscriptionPlanStatus)
        if (usage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            usage.writeToParcel(out, flags)
        }
        out.writeString(userType)
        if (device == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            device.writeToParcel(out, flags)
        }
        // Saved payment methods and value-added services use the same flag, count and records
        // layout as addresses.
        if (savedPaymentMethods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(savedPaymentMethods.size)
            for (method in savedPaymentMethods) {
                method.writeToParcel(out, flags)
            }
        }
        if (valueAddedServices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(valueAddedServices.size)
            for (service in valueAddedServices) {
                service.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = AccountCreator()
    }
}
