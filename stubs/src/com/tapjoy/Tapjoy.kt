// Stand-in for the Tapjoy offer-wall SDK (an ad service, not served by the registry): it never connects, so no
// placement is ever filled and it gives no rewards of its own.
package com.tapjoy

import android.content.Context
import java.util.Hashtable

object Tapjoy {
    @JvmStatic
    fun connect(context: Context, sdkKey: String, flags: Hashtable<String, Any>, listener: TJConnectListener) =
        listener.onConnectFailure()

    @JvmStatic
    fun isConnected(): Boolean = false

    @JvmStatic
    fun getPlacement(name: String, listener: TJPlacementListener): TJPlacement = TJPlacement(name, listener)
}

interface TJConnectListener {
    fun onConnectSuccess()

    fun onConnectFailure()
}

/** An offer-wall placement: its content is never available here. */
class TJPlacement(val name: String, private val listener: TJPlacementListener) {
    fun requestContent() = listener.onRequestFailure(this, TJError(0, "Tapjoy is not available"))

    fun showContent() {}
}

interface TJPlacementListener {
    fun onRequestSuccess(placement: TJPlacement?)

    fun onRequestFailure(placement: TJPlacement?, error: TJError?)

    fun onContentReady(placement: TJPlacement?)

    fun onContentShow(placement: TJPlacement?)

    fun onContentDismiss(placement: TJPlacement?)

    fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?)

    fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int)
}

class TJError(val code: Int, val message: String?)

interface TJActionRequest
