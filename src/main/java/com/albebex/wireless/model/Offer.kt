/*
 * Models an offer as a mutable data class that Moshi maps from JSON and Android passes through a
 * Parcel. writeToParcel and CREATOR.createFromParcel walk the 34 properties in one fixed order, so
 * adding, removing or reordering a field means changing both in step. Nullable doubles and the
 * nested GeoPoint and OfferAddress are written behind an int flag: 1 when present, 0 when null.
 * Nullable Booleans and Ints go through writeValue/readValue, which record their own null.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offer(
    var barCodeFormat: String?,
    var barCodeText: String?,
    var barcodeURL: String?,
    var category: String?,
    var createDate: String?,
    var detailCategory: String?,
    var distance: String?,
    var dollarValue: Double?,
    var editionIds: List<String>?,
    var expireDate: String?,
    var geoPoint: GeoPoint?,
    var id: String?,
    var offerDetailId: String?,
    var isValid: Boolean?,
    var offerAddress: OfferAddress?,
    var offerPhone: String?,
    var offerPrice: Double?,
    var offerTextLong: String?,
    var offerTextShort: String?,
    var offerTile: String?,
    var offerType: String?,
    var redeemable: Boolean?,
    var redemptionTypes: List<String>?,
    var subCategory: String?,
    var trackingCode: String?,
    var validQualifier: String?,
    var value: String?,
    var saved: Boolean?,
    var fineprint: String?,
    var logoPath: String?,
    var usedtoday: Int?,
    var totalavaiable: Int?,
    var used: String?,
    var remaining: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // parcel.run makes the Parcel the receiver, so each bare write call below appends to it in
        // sequence.
        parcel.run {
            writeString(barCodeFormat)
            writeString(barCodeText)
            writeString(barcodeURL)
            writeString(category)
            writeString(createDate)
            writeString(detailCategory)
            writeString(distance)
            // For example, dollarValue = 4.5 writes 1 then 4.5, while null writes only 0; the
            // reader checks that int before it reads a double.
            dollarValue?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            // writeStringList writes a null list as a marker, and createStringArrayList reads that
            // marker back as null.
            writeStringList(editionIds)
            writeString(expireDate)
            // The GeoPoint is written inline after its flag, so its own writeToParcel must stay in
            // step with GeoPoint.CREATOR.
            geoPoint?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(id)
            writeString(offerDetailId)
            // writeValue tags the Boolean with its type, so null, true and false all survive the
            // round trip.
            writeValue(isValid)
            offerAddress?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(offerPhone)
            offerPrice?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            writeString(offerTextLong)
            writeString(offerTextShort)
            writeString(offerTile)
            writeString(offerType)
            writeValue(redeemable)
            writeStringList(redemptionTypes)
            writeString(subCategory)
            writeString(trackingCode)
            writeString(validQualifier)
            writeString(value)
            writeValue(saved)
            writeString(fineprint)
            writeString(logoPath)
            // The two Int? counts also go through writeValue, which keeps null distinct from zero.
            writeValue(usedtoday)
            writeValue(totalavaiable)
            writeString(used)
            writeString(remaining)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            // The ints read just before dollarValue, geoPoint, offerAddress and offerPrice are
            // presence flags: 0 gives null and reads nothing more for that field.
            override fun createFromParcel(parcel: Parcel): Offer {
                // Arguments are evaluated left to right, so each position must match the write
                // order; one mismatch shifts every later field.
                return Offer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GeoPoint.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    if (parcel.readInt() == 0) null else OfferAddress.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
