package coins

import com.albebex.wireless.boostone.ui.screens.boostcoin.BoostCoinFragment
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy

/** Once Tapjoy is connected, requests the Boost Coins tab's offer wall. */
class TapjoyConnectCallback(private val fragment: BoostCoinFragment) : TJConnectListener {
    override fun onConnectSuccess() {
        fragment.offerWallPlacement = Tapjoy.getPlacement("offerwall", fragment).also { it.requestContent() }
    }

    override fun onConnectFailure() {
        fragment.viewModel.setPlacementReady(reward = false)
    }
}
