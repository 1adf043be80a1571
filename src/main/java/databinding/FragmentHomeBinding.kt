package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.widget.VersionTwoDonutView

/** View binding of `layout/fragment_home`: the legacy home tab, its coins gauge and its challenges. */
class FragmentHomeBinding(
    private val rootView: ScrollView,
    val homeScrollview: ScrollView,
    val headerView: View,
    val nextPaymentShimmer: View,
    val delinquentAccountLayout: View,
    val delinquentAccount: DelinquentAccountBinding,
    val coinsGauge: VersionTwoDonutView,
    val coinGaugeShimmer: View,
    val coinsErrorGauge: View,
    val suspendedAccountLayout: View,
    val accountSuspendedDetailsTv: TextView,
    val makePaymentBtn: Button,
    val autopayDiscountBanner: DiscountBanner,
    val challengeCardShimmer: ShimmerBinding,
    val challengeRv: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The autopay discount banner (`autopay_discount_banner`). */
    class DiscountBanner(val discountBanner: View, val discountText: TextView, val discountBannerContainer: View)

    companion object {
        /**
         * Lets Java callers write FragmentHomeBinding.inflate(...).
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentHomeBinding {
            // attachToRoot is false so inflate returns the layout's own root, which the cast needs
            // to be a ScrollView; with true it would return the parent.
            val v = inflater.inflate(R.layout.fragment_home, parent, false) as ScrollView
            // Attaching happens here instead; with a null parent, attach has no effect.
            if (attach) parent?.addView(v)
            // The banner's children are found inside the banner view, not the whole tree.
            val banner = v.requireView<View>(R.id.autopay_discount_banner)
            // The root ScrollView fills both rootView and homeScrollview.
            return FragmentHomeBinding(
                v, v, v.requireView(R.id.header_view), v.requireView(R.id.next_payment_shimmer),
                v.requireView(R.id.delinquent_account_layout), DelinquentAccountBinding.bind(v.requireView(R.id.delinquent_account)),
                v.requireView(R.id.coins_gauge), v.requireView(R.id.coin_gauge_shimmer), v.requireView(R.id.coins_error_gauge),
                v.requireView(R.id.suspended_account_layout), v.requireView(R.id.account_suspended_details_tv),
                v.requireView(R.id.make_payment_btn),
                DiscountBanner(banner, banner.requireView(R.id.discount_text), banner.requireView(R.id.discount_banner_container)),
                ShimmerBinding(v.requireView(R.id.challenge_card_shimmer), 1), v.requireView(R.id.challenge_rv),
            )
        }
    }
}
