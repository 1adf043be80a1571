// Stand-in for the IronSource rewarded-video SDK (an ad service, not served by the registry): no video is ever
// available, so it gives no rewards of its own.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

object IronSource {
    private var listener: LevelPlayRewardedVideoListener? = null

    @JvmStatic
    fun setLevelPlayRewardedVideoListener(listener: LevelPlayRewardedVideoListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun setUserId(userId: String) {}

    @JvmStatic
    fun setDynamicUserId(userId: String): Boolean = true

    /** Starts the SDK: no video becomes available. */
    @JvmStatic
    fun init(activity: Activity, appKey: String) {
        listener?.onAdUnavailable()
    }

    @JvmStatic
    fun showRewardedVideo(placementName: String) {}
}
