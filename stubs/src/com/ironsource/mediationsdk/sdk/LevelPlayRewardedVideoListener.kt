// Stand-in for the IronSource SDK's rewarded-video listener (see IronSource).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.model.Placement

interface LevelPlayRewardedVideoListener {
    /**
     * IronSource passes AdInfo here, and its listener also has reward and close callbacks.
     */
    fun onAdAvailable(placement: Placement)

    fun onAdUnavailable()
}
