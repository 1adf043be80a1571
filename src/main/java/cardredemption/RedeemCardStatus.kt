package cardredemption

/** How a Re-Boost card redemption ended. */
sealed class RedeemCardStatus {
    object Success : RedeemCardStatus()

    object Failure : RedeemCardStatus()
}
