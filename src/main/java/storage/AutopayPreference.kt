package storage

/** Autopay was turned on and its discount is not on the bill yet. */
object AutopayPreference : StorePreference("AUTOPAY_DISCOUNT_PENDING")
