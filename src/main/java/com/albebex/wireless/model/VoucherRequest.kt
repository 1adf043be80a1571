package com.albebex.wireless.model

/** Asks the server for the voucher of the deal [offerId], redeemed by the account of [email]. */
data class VoucherRequest(val email: String, val offerId: String)
