/*
 * A suspend function object that stores a merchant deal in the local merchant offers database,
 * keyed by the offer's detail id. It looks up an existing DealDetail under that id. A found record
 * is written back unchanged. Otherwise a new DealDetail is built from the merchant's fields,
 * holding only the given offer, and then inserted.
 */
package com.albebex.wireless.activities

import android.app.Activity
import com.albebex.wireless.database.MerchantOffersDatabase
import kotlinx.coroutines.CoroutineScope
import model.DealDetail
import model.Offer

class InsertMerchantToDbCoroutine(
  private val activity: Activity,
  private val offer: Offer,
  private val merchant: DealDetail
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val dao = MerchantOffersDatabase.getInstance(activity).dao
    // The !! throws NullPointerException when the offer has no detail id, before anything is
    // written.
    val dbMerchantData = dao.getDealDetail(offer.offer_detail_id!!)

    if(dbMerchantData != null){
      // Merchant already stored: write the stored record back
      dao.insert(dbMerchantData)
    }
    else{
      var offers = arrayListOf<Offer>()
      offers.add(offer)
      // The key comes from the offer rather than the merchant, and the offers list is the
      // one-element list built just above.
      val mDeal = DealDetail(
        offer.offer_detail_id!!,
        merchant.cuisineType,
        merchant.firstCategory,
        merchant.geoPoint,
        merchant.googlePlaceID,
        merchant.location_popularity_index,
        merchant.logoPath,
        merchant.merchantAddress,
        merchant.merchantId,
        merchant.merchantName,
        merchant.merchantPhone,
        offers,
        merchant.secondCategory,
        merchant.startDate,
        merchant.stubCopy,
        merchant.totalOfferCount,
        merchant.deal_provider,
        merchant.redemptionlocation,
        merchant.featured_deal_bg_image,
        merchant.creative_bg_image
      )

      // The list holds exactly one offer, so size is 1 and the stored count becomes 1; a merchant
      // totalOfferCount of 5 is replaced by 1.
      val size = mDeal.offers?.size!!
      if (size > 0) {
        mDeal.totalOfferCount = mDeal.offers?.size
        dao.insertAll(mDeal)
      } else {
        dao.insert(mDeal)
      }
    }
  }
}
