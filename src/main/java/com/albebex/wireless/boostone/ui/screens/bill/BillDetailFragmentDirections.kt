/*
 * Builds the NavDirections that the bill screen hands to a NavController. The three actions
 * without arguments use ActionOnlyNavDirections. The partial-payment action puts the opening
 * screen's Owner into a Bundle under "OWNER", through the private WithArgs holder. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.albebex.wireless.boostone.ui.screens.bill

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.partialpayment.PartialPaymentBottomSheet

/** The actions of the prepaid bill (destination billDetailFragment) in nav_app_home, as Safe Args writes them. */
class BillDetailFragmentDirections private constructor() {
    /**
     * WithArgs returns exactly the id and bundle it was built with, so the action carries the
     * caller's bundle as its arguments.
     */
    private class WithArgs(private val id: Int, private val args: android.os.Bundle) : NavDirections {
        override val actionId: Int get() = id
        override val arguments: android.os.Bundle get() = args
    }

    companion object {
        fun actionBillDetailFragmentToPaymentHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_billDetailFragment_to_paymentHistoryFragment)

        fun actionBillDetailFragmentToPrepaidPendingPaymentDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_billDetailFragment_to_prepaidPendingPaymentDetailFragment)

        fun actionBillDetailFragmentToAddNewPayment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_billDetailFragment_to_addNewPayment)

        /**
         * bundleOf stores the Owner enum as a Serializable, since every Kotlin enum implements
         * Serializable.
         */
        fun actionBillDetailFragmentToPartialPaymentBottomSheet(owner: PartialPaymentBottomSheet.Owner): NavDirections =
            WithArgs(R.id.action_billDetailFragment_to_partialPaymentBottomSheet, bundleOf("OWNER" to owner))
    }
}
