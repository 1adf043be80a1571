/*
 * Binds the perks tab: a pull-to-refresh container, a search card with the location, a category
 * list, a ComposeView and five deal sections. The sections are the same layout included five
 * times. GridBinding therefore looks their children up inside its own container, which keeps
 * repeated ids such as title, more and rv_grid from all resolving to the first section. All
 * lookups use findViewById and run as the properties initialize, in declaration order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.facebook.shimmer.ShimmerFrameLayout

/** The views of `fragment_perks_main` that the legacy perks tab (PerksMainFragment) uses: its search card and five sections. */
class FragmentPerksMainBinding(private val rootView: View) : ViewBinding {
    /**
     * Searches from the whole root, so it takes the first search_card and location found anywhere
     * in the layout.
     */
    class SearchContainerBinding(root: View) {
        val searchCard: View = root.findViewById(R.id.search_card)
        val location: TextView = root.findViewById(R.id.location)
    }

    class EmptyBinding(val emptyLayout: View)

    /** One section (`perks_grid_section`): its title, "more", the grid and the grid shown while it loads. */
    class GridBinding(val container: View) {
        val title: TextView = container.findViewById(R.id.title)
        val more: View = container.findViewById(R.id.more)
        val shimmer: ShimmerFrameLayout = container.findViewById(R.id.shimmer)
        val rvShimmer: RecyclerView = container.findViewById(R.id.rv_shimmer)
        val rvGrid: RecyclerView = container.findViewById(R.id.rv_grid)
        /**
         * empty_layout is also searched inside this section's container, so each section gets its
         * own empty view.
         */
        val empty = EmptyBinding(container.findViewById(R.id.empty_layout))
    }

    val swipeContainer: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_container)
    val searchContainer = SearchContainerBinding(rootView)
    val refreshMarginView: View = rootView.findViewById(R.id.refresh_margin_view)
    val rvCategory: RecyclerView = rootView.findViewById(R.id.rv_category)
    val weeklyCompose: ComposeView = rootView.findViewById(R.id.weekly_compose)
    /**
     * The five sections differ only by container id; for example, gridNearest.rvGrid is the
     * rv_grid under grid_nearest.
     */
    val gridFavorites = GridBinding(rootView.findViewById(R.id.grid_favorites))
    val gridBestDeals = GridBinding(rootView.findViewById(R.id.grid_best_deals))
    val gridTopRated = GridBinding(rootView.findViewById(R.id.grid_top_rated))
    val gridNearest = GridBinding(rootView.findViewById(R.id.grid_nearest))
    val gridNewest = GridBinding(rootView.findViewById(R.id.grid_newest))

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentPerksMainBinding(inflater.inflate(R.layout.fragment_perks_main, null, false))
    }
}
