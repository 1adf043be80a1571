/*
 * Inflates the coin redemption screen once and gathers its views into one object. The in-progress
 * buttons, the success popup and the error popup get nested holders. Every view, including those
 * of the popups, is searched from the screen's root, so the first view with each id anywhere in
 * the tree is taken. Most lookups go through requireView and abort inflation when an id is absent.
 * The two RedeemPoints buttons use findViewById, so they stay null instead.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_redeem_coins`: the coin balance in coins and dollars, the redemption's conditions,
 *  its button, and the success and error popups. */
class ActivityRedeemCoinsBinding(
    val root: View,
    val backArrow: View,
    val coinsAmountShimmer: View,
    val coinValue: TextView,
    val dollarValue: TextView,
    val redemptionDescription: TextView,
    val redemptionDescriptionInvalid: TextView,
    val redemptionDisclaimer: TextView,
    val redeemBtn: ComposeView,
    val goBackBtn: View,
    val redeemPointsLayout: RedeemPoints,
    val emptyTransView: View,
    val coinsPopup: View,
    val newRedeemCoinsPopup: SuccessPopup,
    val niceWorkErrorFrameLayout: View,
    val niceWorkErrorLayout: ErrorPopup,
) {
    /** The redemption in progress: the processing indicator in place of the apply button. */
    class RedeemPoints(val processingBtn: View?, val applyCreditBtn: View?)

    /**
     * Its five views are found from the screen root, not from coinsPopup, and all of them are
     * required.
     */
    class SuccessPopup(
        val successPopupTitle: TextView,
        val successPopupDesc: TextView,
        val amount: TextView,
        val dismissBtn: View,
        val shareBadgeBtn: View,
    )

    /**
     * cardView comes from error_card_view and goBack from error_go_back. Both are searched from
     * the screen root and both are required.
     */
    class ErrorPopup(val cardView: View, val goBack: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRedeemCoinsBinding {
            val view = inflater.inflate(R.layout.activity_redeem_coins, null, false)
            // Arguments bind by position to the constructor, so their order must follow the
            // property order. Swapping two views of the same type still compiles but hands the
            // screen the wrong widgets.
            return ActivityRedeemCoinsBinding(
                view,
                view.requireView(R.id.back_arrow),
                view.requireView(R.id.coins_amount_shimmer),
                view.requireView(R.id.coin_value),
                view.requireView(R.id.dollar_value),
                view.requireView(R.id.redemption_description),
                view.requireView(R.id.redemption_description_invalid),
                view.requireView(R.id.redemption_disclaimer),
                view.requireView(R.id.redeem_btn),
                view.requireView(R.id.go_back_btn),
                RedeemPoints(view.findViewById(R.id.processing_btn), view.findViewById(R.id.apply_credit_btn)),
                view.requireView(R.id.empty_trans_view),
                view.requireView(R.id.coins_popup),
                SuccessPopup(
                    view.requireView(R.id.success_popup_title),
                    view.requireView(R.id.success_popup_desc),
                    view.requireView(R.id.amount),
                    view.requireView(R.id.dismiss_btn),
                    view.requireView(R.id.share_badge_btn),
                ),
                view.requireView(R.id.nice_work_error_frame_layout),
                ErrorPopup(view.requireView(R.id.error_card_view), view.requireView(R.id.error_go_back)),
            )
        }
    }
}
