package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This data class represents a payment method that is saved by the customer.
 * It contains the details of the payment method like the expiration date, the last 4 digits of the card, the token,
 * the tokenType and the id of the payment method.
 *
 * @param brand stores the card brand of the payment method
 * @param expirationDate stores the details of the expiration date of the payment method
 * @param lastFourDigits stores the details of the last 4 digits of the payment method
 * @param token stores the token of the payment method
 * @param tokenType stores the type of the tokenized payment method
 * @param isDefault stores the default value of the payment method
 * @param id stored the id of the payment method
 * @param validFor stores the validity of the payment method
 * @param isExpired stores whether the payment method is expired, if known
 * @param payerEmail stores the email of the payer
 */
data class SavedPaymentMethod(
    val brand: String,
    val expirationDate: String,
    val lastFourDigits: String,
    val token: String,
    val tokenType:String,
    var isDefault: Boolean,
    val id:String,
    val validFor: ValidFor,
    val isExpired: Boolean?,
    val payerEmail:String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(expirationDate)
        parcel.writeString(lastFourDigits)
        parcel.writeString(token)
        parcel.writeString(tokenType)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(id)
        validFor.writeToParcel(parcel,flags)
        if(isExpired == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(if (isExpired) 1 else 0)
        }
        parcel.writeString(payerEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedPaymentMethod> {
            override fun createFromParcel(parcel: Parcel): SavedPaymentMethod {
                return SavedPaymentMethod(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    ValidFor.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SavedPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
