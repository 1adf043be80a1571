/*
 * Binds the deal-savings screen: three savings figures, each paired with a shimmer view, a summary
 * progress view, a card, the savings list and a past-due banner. Every view is found with
 * findViewById on the root as the properties initialize, top to bottom.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The views of `fragment_deal_savings` that DealSavingsFragment uses. */
class FragmentDealSavingsBinding(private val rootView: View) : ViewBinding {
    class DelinquentBinding(val delinquentText: TextView)

    val delinquentAccountLayout: View = rootView.findViewById(R.id.delinquent_account_layout)
    /**
     * delinquent_text is searched from the root, not from inside delinquentAccountLayout.
     */
    val delinquentAccount = DelinquentBinding(rootView.findViewById(R.id.delinquent_text))
    val estShimmer: View = rootView.findViewById(R.id.est_shimmer)
    val usedShimmer: View = rootView.findViewById(R.id.used_shimmer)
    val savedShimmer: View = rootView.findViewById(R.id.saved_shimmer)
    val tvEstSavings: TextView = rootView.findViewById(R.id.tv_est_savings)
    val tvDealsUsed: TextView = rootView.findViewById(R.id.tv_deals_used)
    val tvDealsSaved: TextView = rootView.findViewById(R.id.tv_deals_saved)
    val dealsCardView: View = rootView.findViewById(R.id.deals_card_view)
    val dealSummaryPb: View = rootView.findViewById(R.id.deal_summary_pb)
    val rvDealSavings: RecyclerView = rootView.findViewById(R.id.rv_deal_savings)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with no parent and is not attached, so the user of this binding
         * adds the root to a hierarchy.
         */
        fun inflate(inflater: LayoutInflater) = FragmentDealSavingsBinding(inflater.inflate(R.layout.fragment_deal_savings, null, false))
    }
}
