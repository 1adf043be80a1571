package com.albebex.wireless.boostone.ui.screens.boostcoin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.albebex.wireless.boostone.R

/** The navigation actions of [BoostCoinFragment] in nav_app_home. */
object BoostCoinFragmentDirections {
    /** To redeeming coins for a credit on the bill, in dollars. */
    fun actionToUsd(): NavDirections = ActionOnlyNavDirections(R.id.actionToUsd)
}
