package com.albebex.wireless.boostone.ui.screens.boostcoin

/** A host of [BoostCoinFragment] that explains the coins when their info is tapped. */
interface ShowMessageListener {
    fun onInfoClicked()
}
