/*
 * Holds the saved-deals screen's views, each found by id once, when the binding is built. The
 * divider line and the banner text are wrapped in the two small nested holders. getRoot returns
 * the view passed in.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The views of `fragment_saved_deal` that SavedDealFragment uses. */
class FragmentSavedDealBinding(private val rootView: View) : ViewBinding {
    /** The delinquent-account banner's text. */
    class DelinquentBinding(val delinquentText: TextView)

    /** The line under the header that shows once the list scrolls. */
    class DividerBinding(val greyLine: View)

    /**
     * Each property runs its lookup in the constructor, top to bottom.
     */
    val scrollView: NestedScrollView = rootView.findViewById(R.id.scroll_view)
    /**
     * The divider and the banner text are reached through their holders, as divider.greyLine and
     * delinquentAccount.delinquentText.
     */
    val divider = DividerBinding(rootView.findViewById(R.id.grey_line))
    val header: View = rootView.findViewById(R.id.header)
    val tvMyDeals: TextView = rootView.findViewById(R.id.tv_my_deals)
    val browseDealsBtn: View = rootView.findViewById(R.id.browse_deals_btn)
    val rvSavedDeals: RecyclerView = rootView.findViewById(R.id.rv_saved_deals)
    val noDealsLayout: View = rootView.findViewById(R.id.no_deals_layout)
    val delinquentAccountLayout: View = rootView.findViewById(R.id.delinquent_account_layout)
    val delinquentAccount = DelinquentBinding(rootView.findViewById(R.id.delinquent_text))

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with a null parent, so the layout's own root layout parameters are not applied
         * against any container.
         */
        fun inflate(inflater: LayoutInflater) = FragmentSavedDealBinding(inflater.inflate(R.layout.fragment_saved_deal, null, false))
    }
}
