package com.albebex.wireless.boostone.ui.dialogs

import com.albebex.wireless.boostone.ui.screens.home.HomeActivity

/** The screen that holds the saved cards (the home activity, whose graph has the payment-method pages), and the
 *  extra that names the page to open there. */
typealias AddCardActivity = HomeActivity

const val NAVIGATE = "navigate"
const val PAGE_PAYMENTS_CARDS = "payments_cards"
