/*
 * Binds the perks search screen: the search header, a deal count, category and deal lists each
 * paired with a shimmer list shown while loading, a no-results view and a progress bar. Views are
 * found with findViewById on the root as the properties initialize, top to bottom. Several
 * properties are getters that return the same object as another field, so both names refer to one
 * view or wrapper.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The views of `fragment_perks_search` that PerksSearchFragment uses; its state handler and paging listener name
 * some of them otherwise (`progressBar`, `categoriesShimmer`, `dealsShimmer`, `noResultsLayout`, `searchBar`).
 */
class FragmentPerksSearchBinding(private val rootView: View) : ViewBinding {
    class SearchContainerBinding(root: View) {
        val searchBack: View = root.findViewById(R.id.search_back)
        val searchBackIcon: ImageView = root.findViewById(R.id.search_back_icon)
        val searchBar: View = root.findViewById(R.id.search_bar)
        val searchTitle: TextView = root.findViewById(R.id.search_title)
        val searchCityState: TextView = root.findViewById(R.id.search_city_state)
    }

    class SearchBarBinding(val searchInput: View)

    class NoResultsBinding(val root: View)

    val searchContainer = SearchContainerBinding(rootView)
    /**
     * Relies on searchContainer already being initialized, which declaration order guarantees.
     * This searchBar is a wrapper whose searchInput is the view searchContainer.searchBar.
     */
    val searchBar = SearchBarBinding(searchContainer.searchBar)
    val resultsContainer: View = rootView.findViewById(R.id.results_container)
    val tvDealCount: TextView = rootView.findViewById(R.id.tv_deal_count)
    val rvCategory: RecyclerView = rootView.findViewById(R.id.rv_category)
    val rvCategoryShimmer: RecyclerView = rootView.findViewById(R.id.rv_category_shimmer)
    val shimmerCategoryFrameLayout: ShimmerFrameLayout = rootView.findViewById(R.id.shimmer_category_frame_layout)
    /**
     * A getter, not a second lookup: categoriesShimmer and shimmerCategoryFrameLayout always
     * return the same view, and the same holds for dealsShimmer, noResultsLayout and progressBar
     * below.
     */
    val categoriesShimmer: ShimmerFrameLayout get() = shimmerCategoryFrameLayout
    val rvDeals: RecyclerView = rootView.findViewById(R.id.rv_deals)
    val rvShimmer: RecyclerView = rootView.findViewById(R.id.rv_shimmer)
    val gridShimmerFrameLayout: ShimmerFrameLayout = rootView.findViewById(R.id.grid_shimmer_frame_layout)
    val dealsShimmer: ShimmerFrameLayout get() = gridShimmerFrameLayout
    val noResultsView = NoResultsBinding(rootView.findViewById(R.id.no_results_view))
    val noResultsLayout: NoResultsBinding get() = noResultsView
    val loadingProgressBar: ProgressBar = rootView.findViewById(R.id.loading_progress_bar)
    val progressBar: ProgressBar get() = loadingProgressBar

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated without a parent and not attached; the user of the binding places the root.
         */
        fun inflate(inflater: LayoutInflater) = FragmentPerksSearchBinding(inflater.inflate(R.layout.fragment_perks_search, null, false))
    }
}
