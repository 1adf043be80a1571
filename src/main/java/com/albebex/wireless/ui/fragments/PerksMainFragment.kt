/*
 * Builds the main perks screen. It asks the activity-scoped deals view model to load deals, using
 * the page size and search radius read from remote config. It first fills the best, favorites, top
 * rated, newest and nearest grids from cached deals in shimmer mode, then redraws favorites and
 * the category strip when their LiveData emit. Three deal observers raise a shared counter, and
 * the pull-to-refresh spinner hides once that counter reaches three; a pull resets it and reloads.
 * Taps on "more" buttons, the search card or a category open the search screen, and merchant taps
 * start a detail activity.
 */
package com.albebex.wireless.ui.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.albebex.wireless.boostone.R
import com.albebex.wireless.data.iplatlong.IpLatLong
import com.albebex.wireless.data.iplatlong.IpLatLongCallback
import com.albebex.wireless.data.iplatlong.IpLatLongClient
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.screens.merchantdeals.MerchantDealsActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import databinding.FragmentPerksMainBinding
import sorting.SortType as OffersType
import kotlinx.coroutines.launch
import la.WeeklyTopDeals
import analytics.AnalyticsTracker as AnalyticsService
import m9.AnalyticsTracker
import j9.AccountRepository as ConfigRepository
import adapters.CategoryAdapter
import ma.MerchantGridAdapter
import basefragment.BoostBaseFragment as BaseBindingFragment
import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.MerchantOffers as MerchantsResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodels.DealDetailViewModel as DealsViewModel
import y7.AnalyticsEvent

/**
 * Implements both adapter click listeners, so each grid and category adapter receives this
 * fragment and calls back into onMerchantSelected or onCategorySelected.
 */
class PerksMainFragment : BaseBindingFragment<FragmentPerksMainBinding>(),
    MerchantGridAdapter.OnMerchantClickListener, CategoryAdapter.OnCategoryClickListener {

    /**
     * Koin resolves this lazily on first access, as it does for userPrefs and analytics below.
     */
    private val tracker: AnalyticsTracker by inject()
    private val userPrefs: ConfigRepository by inject()
    private val analytics: AnalyticsService by inject()
    /**
     * activityViewModel shares one instance with every fragment of the same activity, so values
     * set here (selected merchant, sort type, category) stay on the shared model after navigation.
     */
    private val viewModel: DealsViewModel by activityViewModel()
    private val logTag = "PerksMainFragment"
    /**
     * Holds the deals returned by getCachedDeals; every grid is first drawn from this in
     * onViewCreated.
     */
    private var perksData: MerchantsResponse? = null
    /**
     * Counts emissions from the best, top rated and nearest deal observers; hideRefreshSpinner
     * acts only when it equals exactly 3, and fetchMore sets it back to 0.
     */
    private var loadState = 0
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Backing list for the category adapter; it is cleared and refilled in place on each
     * successful result.
     */
    private val categories = arrayListOf<CategoryItem>()

    override fun inflateBinding(): FragmentPerksMainBinding = FragmentPerksMainBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hosts the weekly top deals composable, whose callback navigates to the weekly top deals
        // screen.
        binding.weeklyCompose.setContent {
            WeeklyTopDeals(viewModel) {
                findNavController().navigate(R.id.action_perks_to_weeklyTopDealsFragment)
            }
        }

        // Clears any search state on the shared model before the fresh load below.
        viewModel.clearSearch()

        // Integer.parseInt turns the remote config strings into ints; isPullToRefresh false marks
        // this as the initial load rather than a user pull.
        viewModel.load(
            isPullToRefresh = false,
            limitPerPage = Integer.parseInt(Firebase.remoteConfig.getString("limit_per_page")),
            searchRadius = Integer.parseInt(Firebase.remoteConfig.getString("search_radius"))
        )

        // Runs one extra check 100 ms later on this thread's looper; the spinner hides only if all
        // three observers have already raised loadState to 3 by then.
        Handler(Looper.myLooper()!!).postDelayed(
            { hideRefreshSpinner() }, 100
        )

        // Cached deals are drawn at once in shimmer mode, so the screen has placeholders before
        // the observers fire.
        perksData = viewModel.getCachedDeals()
        showBestDeals(true, perksData)
        showFavorites(true, perksData)
        showTopRatedDeals(true, perksData)
        showNewestDeals(perksData)
        showNearestDeals(true, perksData)

        // Categories are fetched only when none are held yet, so recreating the view reuses data
        // already on the activity-scoped model.
        if (viewModel.categoryData.value == null) {
            viewModel.fetchCategories()
        }


        // A LiveData that already holds a value delivers it as soon as it is observed, so each of
        // these three observers can raise loadState during onViewCreated itself.
        viewModel.bestDeals.observe(viewLifecycleOwner) {
            loadState++
            hideRefreshSpinner()
        }

        viewModel.topRatedDeals.observe(viewLifecycleOwner) {
            loadState++
            hideRefreshSpinner()
        }

        viewModel.nearestDeals.observe(viewLifecycleOwner) {
            loadState++
            hideRefreshSpinner()
        }

        // Equal start and end offsets of -500 px place the swipe layout's own indicator above the
        // visible area; refreshMarginView is hidden alongside it when loading ends.
        binding.swipeContainer.setProgressViewOffset(false, -500, -500)

        binding.swipeContainer.setOnRefreshListener {
            fetchMore()
        }

        // The search card opens the search screen sorted by best deals and records the same event
        // as the best deals button.
        binding.searchContainer.searchCard.setOnClickListener {
            onSortOptionSelected(OffersType.BESTDEALS)
        }

        // The label shows the current-location string when a location is stored, and the fallback
        // city string otherwise.
        if (userPrefs.currentLocation != null) {
            binding.searchContainer.location.text =
                getString(R.string.current_location)
        } else {
            binding.searchContainer.location.text =
                getString(R.string.denver_co)
        }

        // The notification key is removed before navigating, because the fragment keeps its
        // arguments bundle; a recreated view would otherwise navigate to weekly top deals again.
        // The match ignores case.
        arguments?.let {
            if (it.getString("notification", "").equals("//weekly_top_deals", true)) {
                it.remove("notification")
                findNavController().navigate(R.id.action_perks_to_weeklyTopDealsFragment)
            }
        }

        // Must be set before requestLocation runs, because that method reads this lateinit field.
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext())

        // check if gps/network location turned off
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both flags start false, so a provider check that throws counts as disabled.
        var gpsEnabled = false
        var networkEnabled = false

        // isProviderEnabled may throw; the exception is swallowed and gpsEnabled stays false.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: java.lang.Exception) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: java.lang.Exception) {
        }

        // A location is requested only when at least one provider is switched on.
        if (gpsEnabled || networkEnabled) {
            requestLocation()
        }

        // Request code 99 identifies this request in the activity's permission result. The dialog
        // is shown when either of the two permissions is missing.
        if (isPermissionNotGiven()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                99
            )
        }

        viewModel.categories.observe(this.viewLifecycleOwner) { result ->
            if (result is NetworkResult.Success) {
                // The list is refilled in place, so the adapter built below reads the new
                // categories.
                categories.clear()
                categories.addAll(result.data)

                // requireActivity would throw if the fragment were detached when the result
                // arrives, so adapter setup only runs while it is added.
                if (isAdded) {
                    val layoutManager = LinearLayoutManager(requireActivity())
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    binding.rvCategory.layoutManager = layoutManager

                    // The last argument is false for this strip.
                    binding.rvCategory.adapter = CategoryAdapter(
                        requireActivity(), categories,
                        this, false
                    )

                    viewModel.viewModelScope.launch {
                    }
                }


            }
        }

        // Only a Success result redraws favorites with real data (shimmer flag false), which also
        // shows the container and its more button.
        viewModel.favorites.observe(this.viewLifecycleOwner) { result ->
            if (result is NetworkResult.Success) {
                showFavorites(false, result.data)
            }

            // The shimmer is stopped and hidden after every emission, whether or not it was a
            // success.
            binding.gridFavorites.shimmer.stopShimmer()
            binding.gridFavorites.shimmer.visibility = View.GONE

        }
    }

    /**
     * Favorites are fetched on every resume, and the favorites observer redraws the grid with the
     * result.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchFavorites()
        tracker.track(AnalyticsEvent.PERKS_MAIN)

        // changes status bar to the boost background color
        val activity = requireActivity()
        val window = activity.window
        val color = activity.resources.getColor(R.color.boost_background)
        // The window must draw system bar backgrounds for the statusBarColor set on the next line
        // to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color

        // refreshes the ASAPP conversation status
        if (Firebase.remoteConfig.getBoolean("enable_asapp")) {
            ASAPP.instance.fetchConversationStatus()
        }
    }

    /**
     * Returns true when either location permission is missing. For example, with coarse granted
     * and fine denied it returns true, while requestLocation treats that same state as permitted
     * because it checks that both are missing.
     */
    private fun isPermissionNotGiven(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Pull-to-refresh handler: loadState is reset so the spinner stays until the three observers
     * count up to 3 again.
     */
    private fun fetchMore() {
        loadState = 0
        viewModel.load(
            limitPerPage = Integer.parseInt(Firebase.remoteConfig.getString("limit_per_page")),
            searchRadius = Integer.parseInt(Firebase.remoteConfig.getString("search_radius")),
            isPullToRefresh = true
        )

        // Right after a reset loadState is 0, so this call hides nothing unless the observers have
        // already counted up to 3.
        hideRefreshSpinner()
    }

    /* hides the pull to refresh spinner once the load counter has reached 3 */
    private fun hideRefreshSpinner() {
        // The check is equality, not at least 3, so the spinner only hides when the counter equals
        // 3 exactly.
        if (loadState == 3) {
            binding.swipeContainer.isRefreshing = false
            binding.refreshMarginView.visibility = View.GONE
        }
    }

    /**
     * Draws the newest deals grid. Unlike the other grids it takes no shimmer flag and always
     * binds to the shimmer RecyclerView.
     */
    private fun showNewestDeals(merchant: MerchantsResponse?) {
        if (!isAdded) return

        // With no data, the shimmer is dropped and the empty layout is shown in place of the grid.
        if (merchant == null || merchant.merchantResults.isNullOrEmpty()) {
            binding.gridNewest.shimmer.visibility = View.GONE
            binding.gridNewest.shimmer.stopShimmer()
            binding.gridNewest.empty.emptyLayout.visibility = View.VISIBLE
            return
        }

        binding.gridNewest.shimmer.visibility = View.VISIBLE
        binding.gridNewest.shimmer.startShimmer()
        binding.gridNewest.rvGrid.visibility = View.INVISIBLE

        binding.gridNewest.title.text = getString(R.string.newest_deals)

        // The span count is the row count of the horizontal grid, capped at 3. With 5 merchants
        // there are 3 rows that scroll sideways; with 2 there are 2 rows.
        val showGrid = if (merchant.merchantResults.size >= 3) {
            3
        } else {
            if (merchant.merchantResults.size != 0) {
                merchant.merchantResults.size
            } else {
                binding.gridNewest.container.visibility = View.GONE
                return
            }
        }

        val layoutManager = GridLayoutManager(
            requireActivity(), showGrid,
            RecyclerView.HORIZONTAL, false
        )

        val rv = binding.gridNewest.rvShimmer
        rv.layoutManager = layoutManager

        // Decorations accumulate each time a grid is redrawn on the same RecyclerView, so all are
        // removed before adding one, to keep spacing from doubling.
        while (rv.itemDecorationCount > 0) { // clear grid spacing
            rv.removeItemDecorationAt(0)
        }
        addGridSpacing(rv)

        // NEWEST tags this adapter's items, so onMerchantSelected receives it as SORT_TYPE.
        rv.adapter = MerchantGridAdapter(
            requireActivity(), merchant.merchantResults, this, true, false,
            OffersType.NEWEST
        )
    }

    /**
     * Draws the top rated grid. With the shimmer flag set, it binds to the shimmer RecyclerView
     * and hides the real one; otherwise it shows the real grid and a more button that opens search
     * sorted by top rated.
     */
    private fun showTopRatedDeals(
        IS_SHIMMER_VISIBLE: Boolean,
        merchant: MerchantsResponse?
    ) {
        if (!isAdded) return

        if (merchant == null || merchant.merchantResults.isNullOrEmpty()) {
            binding.gridTopRated.shimmer.visibility = View.GONE
            binding.gridTopRated.shimmer.stopShimmer()
            binding.gridTopRated.empty.emptyLayout.visibility = View.VISIBLE
            return
        }

        if (IS_SHIMMER_VISIBLE) {
            binding.gridTopRated.shimmer.visibility = View.VISIBLE
            binding.gridTopRated.shimmer.startShimmer()
            binding.gridTopRated.rvGrid.visibility = View.INVISIBLE
        } else {
            binding.gridTopRated.rvGrid.visibility = View.VISIBLE
        }

        binding.gridTopRated.title.text = getString(R.string.top_rated_deals)

        val showGrid = if (merchant.merchantResults.size >= 3) {
            3
        } else {
            if (merchant.merchantResults.size != 0) {
                merchant.merchantResults.size
            } else {
                binding.gridTopRated.container.visibility = View.GONE
                return
            }
        }

        val layoutManager = GridLayoutManager(
            requireActivity(), showGrid,
            RecyclerView.HORIZONTAL, false
        )

        // The flag picks which RecyclerView receives the layout manager, the spacing and the
        // adapter.
        val rv = if(IS_SHIMMER_VISIBLE) binding.gridTopRated.rvShimmer else binding.gridTopRated.rvGrid
        if(!IS_SHIMMER_VISIBLE) {
            binding.gridTopRated.more.visibility = View.VISIBLE
            binding.gridTopRated.more.setOnClickListener {
                onSortOptionSelected(OffersType.TOPRATED)
            }
        }

        rv.layoutManager = layoutManager

        while (rv.itemDecorationCount > 0) { // clear grid spacing
            rv.removeItemDecorationAt(0)
        }
        addGridSpacing(rv)

        // The shimmer flag is also passed to the adapter, which hands it back through
        // onMerchantSelected.
        rv.adapter = MerchantGridAdapter(
            requireActivity(), merchant.merchantResults, this, IS_SHIMMER_VISIBLE, false,
            OffersType.TOPRATED
        )
    }

    /**
     * Same layout as the top rated grid, for nearest deals. Its more button opens search sorted by
     * distance.
     */
    private fun showNearestDeals(IS_SHIMMER_VISIBLE: Boolean, merchant: MerchantsResponse?) {
        if (!isAdded) return

        // A non-null empty list takes the same empty-layout path as null.
        if (merchant == null || merchant.merchantResults.isEmpty()) {
            binding.gridNearest.shimmer.visibility = View.GONE
            binding.gridNearest.shimmer.stopShimmer()
            binding.gridNearest.empty.emptyLayout.visibility = View.VISIBLE
            return
        }

        if (IS_SHIMMER_VISIBLE) {
            binding.gridNearest.shimmer.visibility = View.VISIBLE
            binding.gridNearest.shimmer.startShimmer()
            binding.gridNearest.rvGrid.visibility = View.INVISIBLE
        } else {
            binding.gridNearest.rvGrid.visibility = View.VISIBLE
        }

        binding.gridNearest.title.text = getString(R.string.nearest_deals)

        val showGrid = if (merchant.merchantResults.size >= 3) {
            3
        } else {
            if (merchant.merchantResults.size != 0) {
                merchant.merchantResults.size
            } else {
                binding.gridNearest.container.visibility = View.GONE
                return
            }
        }

        val layoutManager = GridLayoutManager(
            requireActivity(), showGrid,
            RecyclerView.HORIZONTAL, false
        )

        val rv = if(IS_SHIMMER_VISIBLE) binding.gridNearest.rvShimmer else binding.gridNearest.rvGrid
        if(!IS_SHIMMER_VISIBLE) {
            binding.gridNearest.more.visibility = View.VISIBLE
            binding.gridNearest.more.setOnClickListener {
                onSortOptionSelected(OffersType.DISTANCE)
            }
        }

        rv.layoutManager = layoutManager

        while (rv.itemDecorationCount > 0) { // clear grid spacing
            rv.removeItemDecorationAt(0)
        }
        addGridSpacing(rv)

        rv.adapter = MerchantGridAdapter(
            requireActivity(), merchant.merchantResults, this, IS_SHIMMER_VISIBLE, false,
            OffersType.DISTANCE
        )
    }

    /**
     * Draws the saved deals grid. Unlike the others, it has no null-data branch and no empty
     * layout: with zero favorites it hides the whole container instead.
     */
    private fun showFavorites(IS_SHIMMER_VISIBLE: Boolean, merchant: MerchantsResponse?) {

        if (!isAdded) return
        binding.gridFavorites.title.text =
            getString(R.string.your_saved_deals)

        // Non-null data is a precondition here; a null response or null result list makes !!
        // throw.
        val size = merchant?.merchantResults?.size!!

        // Same cap as the other grids. For example, 1 saved deal gives a single row and 7 give 3
        // rows.
        val showGrid = if (size >= 3) {
            3
        } else {
            if (size != 0) {
                size
            } else {
                binding.gridFavorites.container.visibility = View.GONE
                return
            }
        }

        // Uses the view's context rather than the activity, so the layout manager and adapter are
        // built from the fragment's own view.
        val layoutManager = GridLayoutManager(
            view?.context, showGrid,
            RecyclerView.HORIZONTAL, false
        )

        val rv = if(IS_SHIMMER_VISIBLE) binding.gridFavorites.rvShimmer else binding.gridFavorites.rvGrid
        if(!IS_SHIMMER_VISIBLE) {
            // Real data re-shows the container, which an earlier empty result may have hidden at
            // the zero-size branch.
            binding.gridFavorites.container.visibility = View.VISIBLE
            binding.gridFavorites.more.visibility = View.VISIBLE
            binding.gridFavorites.more.setOnClickListener {
                onSortOptionSelected(OffersType.FAVORITE)
            }
        }

        rv.layoutManager = layoutManager

        while (rv.itemDecorationCount > 0) { // clear grid spacing
            rv.removeItemDecorationAt(0)
        }
        addGridSpacing(rv)

        val merchantResults = merchant.merchantResults
        // The adapter is set only while the view exists; otherwise the RecyclerView gets a null
        // adapter. Favorites pass true as the fifth argument, where the other grids pass false.
        rv.adapter = view?.context?.let {
            MerchantGridAdapter(
                it, merchantResults, this, IS_SHIMMER_VISIBLE,
                true, OffersType.FAVORITE
            )
        }

        if (merchant.merchantResults.isEmpty()) {
                    binding.gridFavorites.container.visibility = View.GONE
        }
    }

    /**
     * Draws the best deals grid on the same pattern as top rated. Its more button opens search
     * sorted by best deals, and it forces the chosen RecyclerView visible at the end.
     */
    private fun showBestDeals(IS_SHIMMER_VISIBLE: Boolean, merchant: MerchantsResponse?) {
        if (!isAdded) return

        if (merchant == null || merchant.merchantResults.isEmpty()) {
            binding.gridBestDeals.shimmer.visibility = View.GONE
            binding.gridBestDeals.shimmer.stopShimmer()
            binding.gridBestDeals.empty.emptyLayout.visibility = View.VISIBLE
            return
        }

        if (IS_SHIMMER_VISIBLE) {
            binding.gridBestDeals.shimmer.visibility = View.VISIBLE
            binding.gridBestDeals.shimmer.startShimmer()
            binding.gridBestDeals.rvGrid.visibility = View.INVISIBLE
        } else {
            binding.gridBestDeals.rvGrid.visibility = View.VISIBLE
        }

        binding.gridBestDeals.title.text = getString(R.string.best_deals)

        val showGrid = if (merchant.merchantResults.size >= 3) {
            3
        } else {
            if (merchant.merchantResults.size != 0) {
                merchant.merchantResults.size
            } else {
                binding.gridBestDeals.container.visibility = View.GONE
                return
            }
        }

        val layoutManager = GridLayoutManager(
            view?.context, showGrid,
            RecyclerView.HORIZONTAL, false
        )

        val rv = if(IS_SHIMMER_VISIBLE) binding.gridBestDeals.rvShimmer else binding.gridBestDeals.rvGrid
        if(!IS_SHIMMER_VISIBLE) {
            binding.gridBestDeals.more.visibility = View.VISIBLE
            binding.gridBestDeals.more.setOnClickListener {
                onSortOptionSelected(OffersType.BESTDEALS)
            }
        }

        rv.layoutManager = layoutManager

        while (rv.itemDecorationCount > 0) { // clear grid spacing
            rv.removeItemDecorationAt(0)
        }
        addGridSpacing(rv)

        rv.adapter = MerchantGridAdapter(
            requireActivity(), merchant.merchantResults, this, IS_SHIMMER_VISIBLE, false,
            OffersType.BESTDEALS
        )
        // Set after the adapter, so even the shimmer RecyclerView is shown once it is bound.
        rv.visibility = View.VISIBLE
    }

    /**
     * Tracks the choice and opens the search screen. Best deals, top rated and distance send "0",
     * "1" and "2" with the type name; newest and any other type send no event.
     */
    private fun onSortOptionSelected(type: OffersType) {
          when(type.name) {
            "BESTDEALS" -> {
                tracker.trackEvent(type.name, "0")
            }
            "TOPRATED" -> {
                tracker.trackEvent(type.name, "1")
            }
            "DISTANCE" -> {
                tracker.trackEvent(type.name, "2")
            }
            "NEWEST" -> {

            }
        }
        // The search screen receives the enum name under SORT_BY_TYPE, and the same name is then
        // stored on the shared view model.
        findNavController().navigate(R.id.action_perks_to_perksSearchFragment, bundleOf(
            "SORT_BY_TYPE" to type.name))
        viewModel.sortType = type.name
    }

    /**
     * The adapters call this on a merchant tap. A merchant with more than one offer opens the
     * merchant deals list; one offer or fewer opens the deal detail. For example, totalOfferCount
     * 2 opens the list and 1 opens the detail.
     */
    override fun onMerchantSelected(merchant: MerchantResult, IS_SHIMMER_VISIBLE: Boolean, index: Int, SORT_TYPE: OffersType) {
        tracker.track(AnalyticsEvent.MERCHANT_SELECTED)

        viewModel.selectedMerchant = merchant
        // The first offer's detail id is copied onto the shared selected merchant. The merchant
        // must have a non-empty offers list whose first offer has a non-null id, or !! and get(0)
        // throw.
        viewModel.selectedMerchant?.offerDetailId = merchant.offers?.get(0)?.offerDetailId!!

        // totalOfferCount must be non-null here, or !! throws.
        if (merchant.totalOfferCount!! > 1) {
            val intent = Intent(requireActivity(), MerchantDealsActivity::class.java)
            viewModel.selectedMerchant?.offerDetailId = merchant.offers?.get(0)?.offerDetailId!!

            // The multi-offer path tags the click with the sort type's key.
            tracker.trackClick(SORT_TYPE.key, index, merchant, null)

            intent.putExtra("SELECTED_MERCHANT", viewModel.selectedMerchant)
            intent.putExtra("SELECTED_OFFER", merchant.offers?.get(0)?.offerDetailId)
            requireActivity().startActivity(intent)
        } else {
            val intent = Intent(requireActivity(), DealDetailActivity::class.java)
            viewModel.selectedMerchant?.offerDetailId = merchant.offers?.get(0)?.offerDetailId!!

            // The single-offer path tags the click with a fixed label, chosen by the shimmer flag
            // the adapter passed back.
            tracker.trackClick(if (IS_SHIMMER_VISIBLE) "top_deals_near_you" else "your_saved_deals", index, merchant, null)


            // Both paths pass the merchant and the first offer's detail id as extras under the
            // same two keys.
            intent.putExtra("SELECTED_MERCHANT", viewModel.selectedMerchant)
            intent.putExtra("SELECTED_OFFER", merchant.offers?.get(0)?.offerDetailId)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Resets the search state, stores the chosen category on the shared view model and opens the
     * search screen filtered by the category id.
     */
    override fun onCategorySelected(index: Int, SELECTED_CATEGORY: CategoryItem) {
        tracker.trackCategorySelected(index, SELECTED_CATEGORY)

        viewModel.clearSearch()

        viewModel.selectedCategoryId = SELECTED_CATEGORY.category_id
        viewModel.setCategoryName(SELECTED_CATEGORY.display_name)
        viewModel.isCategorySelected = true

        // The extra analytics event is sent only for the category whose name is exactly "Dining".
        if (SELECTED_CATEGORY.category_name == "Dining") {
            analytics.trackEvent("category_filter_restaurant", "CategorySearch icon|BMApp|category_filter_restaurant")
        }

        findNavController().navigate(
            R.id.action_perks_to_perksSearchFragment, bundleOf(
                "SELECTED_CATEGORY" to SELECTED_CATEGORY.category_id
            )
        )
        // The generic category event is sent after navigation has been requested.
        tracker.track(AnalyticsEvent.CATEGORY_SELECTED)
    }

    /**
     * Called from onViewCreated only when a location provider is switched on.
     */
    private fun requestLocation() {
        // Only when both fine and coarse permissions are missing does it fall back to the IP
        // lookup; a single granted permission takes the fused-client branch.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // without location permission, fall back to an IP based lookup
            if (userPrefs.currentLocation == null) {
                // The IP lookup runs only when no location is stored yet, so a stored location is
                // never replaced by it.
                val latLng = IpLatLong()
                IpLatLongClient().fetch(null, IpLatLongCallback(latLng))
            }

        } else {
            Log.d(logTag, "getLocation: permissions granted")
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            }
        }
    }

    /**
     * Adds horizontal and vertical spacing between grid views in the multi grid.
     */
    private fun addGridSpacing(rv: RecyclerView) {
        // densityDpi / 160 is the dp-to-pixel factor, so this is 4 dp. At 480 dpi it gives 480 /
        // 160 * 4 = 12 px.
        val dpMargin = (resources.displayMetrics.densityDpi.toFloat()) / 160 * 4
        // 16 dp of left inset; at 480 dpi that is 48 px. Both values are truncated to whole pixels
        // below.
        val leftMargin = resources.displayMetrics.densityDpi / 160f * 16
        rv.addItemDecoration(
            SpacingItemDecoration(dpMargin.toInt(), dpMargin.toInt(), leftMargin.toInt())
        )
    }

    /**
     * Gives every item the same fixed insets, whatever its position in the grid.
     */
    class SpacingItemDecoration(var spaceY: Int, var spaceX: Int, var spaceLeft: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * Defaults to 0 and is not set in this file, so items get no right inset.
         */
        var spaceRight: Int = 0

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = spaceY
            // Bottom takes spaceX. addGridSpacing passes the same value for spaceY and spaceX, so
            // top and bottom insets match.
            outRect.bottom = spaceX
            outRect.right = spaceRight
            outRect.left = spaceLeft
        }
    }
}
