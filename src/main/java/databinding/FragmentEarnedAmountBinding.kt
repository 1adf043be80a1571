/*
 * Binds the earned-coins screen: a toolbar, the redeem hint and button, a past-due banner and the
 * list of earned points. bind resolves each id once through requireView on the given root; there
 * is no inflate, so the caller supplies an already inflated view.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/fragment_earned_amount`: the earned-coins list, the redeem button and the past-due banner. */
class FragmentEarnedAmountBinding(
    val root: View,
    val toolbar: ToolbarBinding,
    val redeemcoins: TextView,
    val redeemCoinsBtn: View,
    val delinquentAccountLayout: View,
    val delinquentAccount: DelinquentAccount,
    val earnedPointsDetail: RecyclerView,
) {
    /**
     * Wraps only the banner's text; delinquentAccountLayout is the banner view itself.
     */
    class DelinquentAccount(val delinquentText: TextView)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentEarnedAmountBinding(
            view,
            ToolbarBinding.bind(view.requireView(R.id.toolbar)),
            view.requireView(R.id.redeem_coins_hint_text),
            view.requireView(R.id.redeem_coins_btn),
            view.requireView(R.id.delinquent_account_layout),
            DelinquentAccount(view.requireView(R.id.delinquent_text)),
            view.requireView(R.id.earned_points_detail),
        )
    }
}
