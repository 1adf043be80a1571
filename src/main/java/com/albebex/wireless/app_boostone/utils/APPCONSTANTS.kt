package com.albebex.wireless.app_boostone.utils

/** Keys of the result that the Re-Boost card redemption screen hands back. */
object APPCONSTANTS {
    const val REDEEM_CODE_MESSAGE_SUCCESS = "REDEEM_CODE_MESSAGE_SUCCESS"
    const val REDEEM_CODE_ERROR_MESSAGE = "REDEEM_CODE_ERROR_MESSAGE"
    const val REDEEM_CODE_ERROR_MESSAGE_SUBTITLE = "REDEEM_CODE_ERROR_MESSAGE_SUBTITLE"
    const val REDEEM_AMOUNT = "REDEEM_AMOUNT"
    const val REDEEM_CODE_STATUS = "REDEEM_CODE_STATUS"
}
