package model

/** A deal to redeem ([offerId]) for the signed-in user ([userId]). */
data class RedeemRequest(val userId: String, val offerId: String)
