package coins

import com.albebex.wireless.boostone.ui.screens.boostcoin.BoostCoinFragment
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

/** Lets the Boost Coins tab play a rewarded video while one is available. */
class RewardedVideoCallback(private val fragment: BoostCoinFragment) : LevelPlayRewardedVideoListener {
    override fun onAdAvailable(placement: Placement) {
        fragment.rewardedVideoPlacement = placement
        fragment.rewardReady = true
    }

    override fun onAdUnavailable() {
        fragment.rewardReady = false
    }
}
