/*
 * Gathers the coin card's views from a root the caller has already inflated. bind looks up each of
 * the thirteen children through requireView, so a missing one throws NullPointerException naming
 * it.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.widget.VersionTwoDonutView

/** View binding of `layout/boost_coin`: the coin balance (donut or dollar message), the challenges and the redemption rate. */
class BoostCoinBinding(
    val root: View,
    val shimmer: View,
    val donutView: VersionTwoDonutView,
    val infoLayout: View,
    val messageText: TextView,
    val actionButton: View,
    val discountDetails: TextView,
    val bonusCoins: View,
    val watchVideoContainer: View,
    val watchVideo: View,
    val watchVideoCoins: TextView,
    val offersContainer: View,
    val offerWall: View,
    val offerWallCoins: TextView,
) {
    companion object {
        /**
         * donut_view must be a VersionTwoDonutView. The generic lookup is checked when it is
         * passed to the constructor, so another view class fails there with ClassCastException.
         * Arguments follow the constructor's parameter order.
         */
        @JvmStatic
        fun bind(view: View) = BoostCoinBinding(
            view,
            view.requireView(R.id.coins_shimmer),
            view.requireView(R.id.donut_view),
            view.requireView(R.id.info_layout),
            view.requireView(R.id.message_text),
            view.requireView(R.id.action_button),
            view.requireView(R.id.discount_details),
            view.requireView(R.id.bonus_coins),
            view.requireView(R.id.watch_video_container),
            view.requireView(R.id.watch_video),
            view.requireView(R.id.watch_video_coins),
            view.requireView(R.id.offers_container),
            view.requireView(R.id.offer_wall),
            view.requireView(R.id.offer_wall_coins),
        )
    }
}
