package com.albebex.wireless.boostone.ui.screens.partialpayment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Paying part of the bill; it opens again for the screen ([Owner]) that left it for another step. */
class PartialPaymentBottomSheet : BottomSheetDialogFragment() {

    /** The screens that open the sheet. */
    enum class Owner { MY_ACCOUNT, INVOICE, BILL_DETAIL }

    companion object {
        /** The screen the sheet opens again for, when that screen comes back. */
        var pendingReopenOwner: Owner? = null

        /** Whether the sheet has opened again already. */
        var isReopened: Boolean = false
    }
}
