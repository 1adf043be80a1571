package model

/** A deal kept with its merchant in the merchant offers database (`merchantresult.offers`). */
data class Offer(val offer_detail_id: String?)
