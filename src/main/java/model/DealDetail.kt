package model

import com.albebex.wireless.model.GeoPoint
import com.albebex.wireless.model.MerchantAddress

/** A merchant with the deals kept of it: a row of the merchant offers database's `merchantresult` table, keyed by [dbId]. */
data class DealDetail(
    val dbId: String,
    val cuisineType: String?,
    val firstCategory: String?,
    val geoPoint: GeoPoint?,
    val googlePlaceID: String?,
    val location_popularity_index: Int?,
    val logoPath: String?,
    val merchantAddress: MerchantAddress?,
    val merchantId: String,
    val merchantName: String?,
    val merchantPhone: String?,
    val offers: List<Offer>?,
    val secondCategory: String?,
    val startDate: String?,
    val stubCopy: String?,
    var totalOfferCount: Int?,
    val deal_provider: Int?,
    val redemptionlocation: String?,
    val featured_deal_bg_image: String?,
    val creative_bg_image: String?,
)
