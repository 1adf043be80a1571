/*
 * Holds one merchant record parsed from JSON by a Moshi-generated adapter and passes it between
 * Android components as a Parcelable. Most JSON keys map to properties through their @Json names,
 * while offers and timestamp use their property names as keys. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Nullable objects, numbers and
 * the offers list are each preceded by a 1 or 0 presence flag. offerDetailId is set only after
 * construction, either by the secondary constructor or right after unparcelling.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantResult(
    @Json(name = "cuisineType")
    var cuisineType: String?,
    @Json(name = "firstCategory")
    var firstCategory: String?,
    @Json(name = "geoPoint")
    var geoPoint: GeoPoint?,
    @Json(name = "googlePlaceID")
    var googlePlaceId: String?,
    @Json(name = "location_popularity_index")
    var locationPopularityIndex: Int?,
    @Json(name = "logoPath")
    var logoPath: String?,
    @Json(name = "merchantAddress")
    var merchantAddress: MerchantAddress?,
    @Json(name = "merchantId")
    var merchantId: String,
    @Json(name = "merchantName")
    var merchantName: String?,
    @Json(name = "merchantPhone")
    var merchantPhone: String?,
    var offers: List<Offer>? = null,
    @Json(name = "secondCategory")
    var secondCategory: String?,
    @Json(name = "startDate")
    var startDate: String?,
    @Json(name = "stubCopy")
    var stubCopy: String?,
    @Json(name = "totalOfferCount")
    var totalOfferCount: Int?,
    @Json(name = "deal_provider")
    var dealProvider: Int?,
    @Json(name = "redemptionlocation")
    var redemptionLocation: String?,
    @Json(name = "featured_deal_bg_image")
    var featuredDealBgImage: String?,
    @Json(name = "creative_bg_image")
    var creativeBgImage: String?,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Because it is declared in the body, the data class leaves it out of equals, hashCode,
     * toString, copy and the component functions. Two results that differ only here therefore
     * compare equal.
     */
    var offerDetailId: String = ""

    /**
     * Builds through the primary constructor, so timestamp takes its default, and only then stores
     * offerDetailId.
     */
    constructor(
        offerDetailId: String,
        cuisineType: String?,
        firstCategory: String?,
        geoPoint: GeoPoint?,
        googlePlaceID: String?,
        locationPopularityIndex: Int?,
        logoPath: String?,
        merchantAddress: MerchantAddress?,
        merchantId: String,
        merchantName: String?,
        merchantPhone: String?,
        offers: List<Offer>?,
        secondCategory: String?,
        startDate: String?,
        stubCopy: String?,
        totalOfferCount: Int?,
        dealProvider: Int?,
        redemptionLocation: String?,
        featuredDealBgImage: String?,
        creativeBgImage: String?,
    ) : this(
        cuisineType,
        firstCategory,
        geoPoint,
        googlePlaceID,
        locationPopularityIndex,
        logoPath,
        merchantAddress,
        merchantId,
        merchantName,
        merchantPhone,
        offers,
        secondCategory,
        startDate,
        stubCopy,
        totalOfferCount,
        dealProvider,
        redemptionLocation,
        featuredDealBgImage,
        creativeBgImage
    ) {
        this.offerDetailId = offerDetailId
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order of writes is the wire format. createFromParcel reads the same fields in the
        // same order, so adding or moving a field needs the same change on both sides.
        parcel.run {
            writeString(cuisineType)
            writeString(firstCategory)
            // A 1 flag comes before the nested object's own fields, and a lone 0 marks null. The
            // reader uses this flag to decide whether to call GeoPoint.CREATOR.
            geoPoint?.let { parcel.writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(googlePlaceId)
            // Nullable ints are flagged the same way: 42 is written as 1 then 42, while null is
            // written as 0 alone.
            locationPopularityIndex?.let { parcel.writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(logoPath)
            merchantAddress?.let { parcel.writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(merchantId)
            writeString(merchantName)
            writeString(merchantPhone)
            // For two offers this writes 1, 2, then each offer's fields, and a null list writes
            // only 0. An empty list writes 1 then 0 and comes back as empty rather than null.
            offers?.let {
                parcel.writeInt(1)
                writeInt(it.size)
                it.forEach { offer ->
                    offer.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            writeString(secondCategory)
            writeString(startDate)
            writeString(stubCopy)
            totalOfferCount?.let { parcel.writeInt(1); writeInt(it) } ?: writeInt(0)
            dealProvider?.let { parcel.writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(redemptionLocation)
            writeString(featuredDealBgImage)
            writeString(creativeBgImage)
            // Writes the stored timestamp, so the rebuilt copy keeps the original time instead of
            // a fresh default.
            writeLong(timestamp)
            // Written after timestamp to match the apply block in createFromParcel, which reads it
            // last.
            writeString(offerDetailId)
        }
    }

    /**
     * Returning 0 means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantResult> = object : Parcelable.Creator<MerchantResult> {
            override fun createFromParcel(parcel: Parcel): MerchantResult {
                // Arguments go to the primary constructor by position, so their order must match
                // both that signature and writeToParcel. If a null string was written for
                // merchantId, readString()!! throws.
                return MerchantResult(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GeoPoint.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MerchantAddress.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<Offer>().apply {
                        // The count is read after the presence flag, then that many offers are
                        // decoded one after another from the same parcel.
                        repeat(
                            parcel.readInt()
                        ) {
                            add(Offer.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
                ).apply { offerDetailId = parcel.readString() ?: "" }
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<MerchantResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
