/*
 * Rebuilds an Account from a Parcel by reading values in exactly the order Account.writeToParcel
 * wrote them. Each read is passed straight into the constructor as a positional argument. Kotlin
 * evaluates arguments left to right, so the argument order is also the read order, and it must
 * line up with the constructor's parameter order. Nested records come back through their CREATOR
 * fields or through parcelize's parcelableCreator.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class AccountCreator : Parcelable.Creator<Account> {
    override fun createFromParcel(parcel: Parcel): Account {
        return Account(
            if (parcel.readInt() == 0) {
                null
            } else {
                // This branch runs only when the flag was 1. A list written as 1, 0 comes back as
                // an empty ArrayList rather than null.
                val sz = parcel.readInt()
                ArrayList<Address>(sz).apply {
                    repeat(sz) {
                        add(Address.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                Plan.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // parcelableCreator looks up the CREATOR of the reified type, whereas Plan and
                // Device reference their CREATOR directly; both routes must consume the same bytes
                // that the matching writeToParcel produced.
                parcelableCreator<Usage>().createFromParcel(parcel)
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                Device.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val sz = parcel.readInt()
                ArrayList<SavedPaymentMethod>(sz).apply {
                    repeat(sz) {
                        add(SavedPaymentMethod.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val sz = parcel.readInt()
                ArrayList<ValueAddedService>(sz).apply {
                    repeat(sz) {
                        add(parcelableCreator<ValueAddedService>().createFromParcel(parcel))
                    }
                }
            }
        )
    }

    /**
     * Supplies null-filled arrays for the framework's array reads.
     */
    override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
}
