/*
 * Describes one stored payment method, with card details, a token, a ValidFor period, expiry state
 * and an optional payer email, and flattens it into a Parcel field by field. The nested ValidFor
 * is written by its own writeToParcel and read back through parcelableCreator, and the nullable
 * isDefault sits behind a presence flag, so createFromParcel must follow the exact write order.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SavedPaymentMethod(
    val brand: String,
    val expirationDate: String,
    val lastFourDigits: String,
    val token: String,
    val tokenType: String,
    var isDefault: Boolean?,
    val id: String,
    val validFor: ValidFor,
    val isExpired: Boolean,
    val payerEmail: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedPaymentMethod> {
            override fun createFromParcel(parcel: Parcel): SavedPaymentMethod {
                // Every String read except payerEmail is forced non-null with !!, so a null in any
                // of those slots throws.
                return SavedPaymentMethod(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcelableCreator<ValidFor>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SavedPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(expirationDate)
        dest.writeString(lastFourDigits)
        dest.writeString(token)
        dest.writeString(tokenType)
        // Presence flag followed by the value when set
        val isDefault = this.isDefault
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        dest.writeString(id)
        validFor.writeToParcel(dest, flags)
        dest.writeInt(if(isExpired) 1 else 0)
        dest.writeString(payerEmail)
    }
}
