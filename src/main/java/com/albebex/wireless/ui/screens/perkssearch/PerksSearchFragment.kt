/*
 * Shows a searchable, category-filtered list of merchant deals, with a horizontal category strip
 * above a vertical results list. onCreate reads the sort order from the arguments. onViewCreated
 * restores the shared view-model state, then either redraws cached results or shows shimmer
 * placeholders and starts a search. Search results reach the fragment through resultsLiveData,
 * handled by a state handler built around this fragment. A category click resets paging and
 * location and repeats the same load-then-search sequence, and a merchant click opens either a
 * merchant deals screen or a single deal screen.
 */
package com.albebex.wireless.ui.screens.perkssearch

import adapters.CategoryAdapter
import adapters.SearchDealAdapter
import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity as BoostBaseActivity
import basefragment.BoostBaseFragment
import com.adobe.marketing.mobile.edge.identity.h_2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.screens.merchantdeals.MerchantDealsActivity
import databinding.FragmentPerksSearchBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sorting.SortType
import analyticsevents.AnalyticsPage
import ui.ConfigSource
import viewmodels.DealDetailViewModel

/**
 * Receives merchant clicks from SearchDealAdapter and category clicks from CategoryAdapter, and
 * passes itself to both as the listener.
 */
class PerksSearchFragment : BoostBaseFragment<FragmentPerksSearchBinding>(), SearchDealAdapter.OnMerchantClickListener,
    CategoryAdapter.OnCategoryClickListener {
    val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Scoped to the host activity by Koin, so selection, paging and cached results are shared with
     * the activity and outlive this fragment's view.
     */
    val viewModel by activityViewModel<DealDetailViewModel>()

    var selectedPosition: Int? = null
    var merchantOffers: MerchantOffers? = null
    var categories: ArrayList<CategoryItem>? = null
    lateinit var offers: MerchantOffers
    var categoryAdapter: CategoryAdapter? = null
    var isInitialized: Boolean = false
    /**
     * Starts at 20 and is overwritten from each result set's totalLocationCount.
     */
    var totalLocationCount: Int = 20
    var sortType: SortType = SortType.DISTANCE
    var hasPendingSearch = false
    lateinit var recyclerView: RecyclerView
    lateinit var searchDealAdapter: SearchDealAdapter
    var forceRefresh = false

    override fun inflateBinding() = FragmentPerksSearchBinding.inflate(layoutInflater)

    /**
     * When isShimmerLoading is true, the placeholder list rvCategoryShimmer is filled instead of
     * rvCategory, and the selection and scroll steps are skipped.
     */
    fun setupCategories(subCategories: List<CategoryItem>?, isShimmerLoading: Boolean) {
        if (!isAdded) return
        
        // The same list object is reused across calls. Non-empty input replaces its contents;
        // otherwise the view model's subCategories are used, and if that is also null the list
        // keeps what it already held.
        if (categories == null) {
            categories = arrayListOf()
        }
        if (!subCategories.isNullOrEmpty()) {
            categories?.clear()
            categories?.addAll(subCategories)
        } else {
            viewModel.subCategories?.let { categories?.clear(); categories?.addAll(it)}
        }

        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        var rv = binding.rvCategory

        if (isShimmerLoading) {
            rv = binding.rvCategoryShimmer
        }

        rv.layoutManager = linearLayoutManager
        categories?.let {
            categoryAdapter = CategoryAdapter(requireActivity(), it, this@PerksSearchFragment, isShimmerLoading)
            rv.adapter = categoryAdapter
        }

        rv.visibility = View.VISIBLE
        if (!isShimmerLoading) {
            binding.shimmerCategoryFrameLayout.visibility = View.GONE

            // Arguments store a category id under SELECTED_CATEGORY, which onCategorySelected
            // rewrites to the parent category's id or to 0.
            val bundle = arguments
            if (bundle != null) {
                categoryAdapter?.selectedPosition = bundle.getInt("SELECTED_CATEGORY")
            }
            scrollToSelectedCategory()
        }
    }

    /**
     * Finds the selected category's row by category_id and redraws both the old and the new
     * highlighted rows. When no row matches, only the previously highlighted row is redrawn.
     * Nothing happens when no category is selected.
     */
    fun scrollToSelectedCategory() {
        viewModel.selectedCategory?.let { selectedCategory ->
            var position = -1
            categories?.forEachIndexed { index, item ->
                if (item.category_id == selectedCategory.category_id) {
                    categoryAdapter?.selectedPosition = selectedCategory.category_id
                    categoryAdapter?.apply {
                        previousSelectedPosition?.let { notifyItemChanged(it) }
                        notifyItemChanged(index)
                        // Stores the row index so the next selection can redraw this row.
                        previousSelectedPosition = index
                    }
                    position = index
                }
            }
            if (position == -1) {
                categoryAdapter?.apply {
                    previousSelectedPosition?.let { notifyItemChanged(it) }
                }
            }
        }
    }

    /**
     * With isCache false, a new result list and adapter are built. With isCache true, the new
     * merchants are appended to viewModel.merchantResults and only the added range is reported.
     * For example, 20 existing rows plus 10 new ones gives notifyItemRangeInserted(20, 10). The
     * append path needs a previous non-cache call to have created searchDealAdapter.
     */
    fun setupDeals(isShimmerLoading: Boolean, currentResults: MerchantOffers?, isCache: Boolean) {
        if (!isAdded) return
        
        // currentResults must not be null, because totalLocationCount is read with !!.
        totalLocationCount = currentResults?.totalLocationCount!!
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView = binding.rvDeals
        if (!isCache) {
            // The count label is written only for the first page, so later pages keep the first
            // page's total.
            if (viewModel.pageIndex == defaultIndex) {
                binding.tvDealCount.text = currentResults!!.countOfOffersLabel
                viewModel.countOfOffersLabel = currentResults.countOfOffersLabel
            }
            binding.tvDealCount.visibility = View.VISIBLE

            if (isShimmerLoading) {
                binding.gridShimmerFrameLayout.visibility = View.VISIBLE
                recyclerView = binding.rvShimmer
            } else {
                binding.gridShimmerFrameLayout.visibility = View.GONE
            }

            recyclerView.layoutManager = linearLayoutManager
            
            // Copies the merchants into a new ArrayList held by the view model, so later appends
            // add to that list and not to the incoming result object.
            val currentResultsList = ArrayList<MerchantResult>()
            currentResultsList.addAll(currentResults!!.merchantResults)
            viewModel.merchantResults = currentResultsList

            // The adapter is given viewModel.merchantResults, the same list that the append branch
            // later adds to.
            searchDealAdapter = SearchDealAdapter(requireActivity(), viewModel.merchantResults!!, this, isShimmerLoading)
            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(requireActivity(), R.anim.list_alpha_anim)
            recyclerView.layoutAnimation = controller
            recyclerView.adapter = searchDealAdapter
        } else {
            val previousListSize = viewModel.merchantResults?.size
            currentResults!!.merchantResults.forEach { item ->
                viewModel.merchantResults?.add(item)
            }
            searchDealAdapter.notifyItemRangeInserted(previousListSize!!, viewModel.merchantResults?.size!! - previousListSize)
        }
        recyclerView.visibility = View.VISIBLE
        // The scroll listener is replaced only when a fresh list is built; clearing first keeps
        // listeners from piling up across reloads.
        if (!isCache) {
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(PerksSearchInfiniteScrollListener(linearLayoutManager, this))
        }
    }

    fun setupSearchHeader() {
        binding.searchContainer.searchBackIcon.setImageResource(R.drawable.ic_left_arrow_svg)
        binding.searchContainer.searchBar.visibility = View.VISIBLE
        // Handle search box display text
        binding.searchContainer.searchTitle.text = viewModel.currentLocation.ifEmpty { viewModel.defaultLocation }
        binding.searchContainer.searchCityState.text = viewModel.cityStateLabel()

        // The back arrow, its icon and the search bar all finish the host activity.
        binding.searchContainer.searchBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.searchContainer.searchBackIcon.setOnClickListener {
            requireActivity().finish()
        }

        // Compared without regard to case, so "Online" also hides the bar.
        if (viewModel.defaultLocation.equals("online", ignoreCase = true)) {
            // hide the search bar for online results
            binding.searchContainer.searchBar.visibility = View.GONE
        }
        binding.searchContainer.searchBar.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Shows the deal shimmer and builds the placeholder list from viewModel.getMerchantOffers(),
     * which must return non-null because setupDeals dereferences it. The category strip is then
     * either built as a shimmer, rebuilt from cached categories, or only has its highlight
     * refreshed.
     */
    fun loadOffers() {
        if (!isAdded) return

        merchantOffers = viewModel.getMerchantOffers()

        binding.gridShimmerFrameLayout.visibility = View.VISIBLE
        binding.gridShimmerFrameLayout.startShimmer()
        binding.rvDeals.visibility = View.GONE
        setupDeals(true, merchantOffers, false)

        if (viewModel.subCategories == null) {
            // if there aren't any categories, show category shimmer and setup cat/subcat
            binding.shimmerCategoryFrameLayout.startShimmer()
            binding.shimmerCategoryFrameLayout.visibility = View.VISIBLE
            binding.rvCategory.visibility = View.GONE
            setupCategories(merchantOffers?.subCategories, true)
        } else {
            binding.shimmerCategoryFrameLayout.stopShimmer()
            binding.shimmerCategoryFrameLayout.visibility = View.GONE

            // Cached categories are rebuilt only on the first page of the initial load; any later
            // load only moves the highlight.
            if (viewModel.pageIndex == defaultIndex && viewModel.initialLoad) {
                // use cached categories
                viewModel.subCategories?.let {
                    if (it.isNotEmpty()) {
                        viewModel.subCategories = it
                        setupCategories(it, false)
                    }
                }
            } else {
                scrollToSelectedCategory()
            }

        }
        binding.noResultsView.root.visibility = View.GONE
        binding.searchContainer.searchBar.isEnabled = false // disable search bar during load
    }

    /**
     * Either selects the clicked category or, when it is already selected, moves up to its parent.
     * It then clears cached offers, location and paging, so the following load and search start
     * from page 0.
     */
    override fun onCategorySelected(position: Int, item: CategoryItem) {
        selectedPosition = position
        analyticsTracker.trackCategorySelected(position, item)

        viewModel.cachedOffers = null

        val selectedCategory = viewModel.selectedCategory
        if (selectedCategory != null && selectedCategory!!.category_id == item.category_id) {
            // the selected category was clicked again, go back to its parent
            viewModel.selectedCategory = viewModel.findCategory(arrayOf(item.parent_category!!))
            viewModel.selectedCategoryId = viewModel.selectedCategory?.category_id!!
            categoryAdapter?.selectedPosition = viewModel.selectedCategoryId
        } else {
            // otherwise select the clicked category
            viewModel.selectedCategoryId = item.category_id
            viewModel.selectedCategory = item
        }

        // reset values
        viewModel.initialLoad = false
        viewModel.currentLocation = ""
        viewModel.pageIndex = defaultIndex
        isInitialized = false

        val bundle = arguments
        if (bundle != null) {
            // The parent is matched by category_name in categoryList, and 0 is stored when no
            // match is found.
            val parentCategory = item.parent_category!!
            bundle.putInt("SELECTED_CATEGORY",
                viewModel.categoryList
                    ?.find { it.category_name == parentCategory }?.category_id ?: defaultIndex
            )
        }
        setupSearchHeader()
        loadOffers()
        fetchSearchResults(false)
    }

    /**
     * A merchant with more than one offer opens MerchantDealsActivity; otherwise
     * DealDetailActivity is opened with the first offer's offerDetailId. The merchant must have at
     * least one offer, since offers[0] is read with !!.
     */
    override fun onMerchantClicked(item: MerchantResult, position: Int) {
        viewModel.selectedMerchant = item

        viewModel.selectedMerchant?.offerDetailId = item.offers?.get(0)?.offerDetailId!!
        // Throws if totalOfferCount is null.
        if (item.totalOfferCount!! > 1) {
            // multiple offers
            analyticsTracker.trackMerchantSearchClick("search_results", position, item)

            val merchantDealsActIntent = Intent(requireActivity(), MerchantDealsActivity::class.java)
            merchantDealsActIntent.putExtra("SELECTED_MERCHANT", item)
            requireActivity().startActivity(merchantDealsActIntent)
        } else {
            analyticsTracker.trackDealSearchClick("search_results", position, item, null)

            // single offer
            val offersDetailsIntent = Intent(requireActivity(), DealDetailActivity::class.java)
            offersDetailsIntent.putExtra("SELECTED_MERCHANT", item)
            offersDetailsIntent.putExtra(
                "SELECTED_OFFER",
                item.offers?.get(defaultIndex)?.offerDetailId
            )
            requireActivity().startActivity(offersDetailsIntent)
        }
    }

    /**
     * Stores the flag before the isAdded check, so it is recorded even when no search is sent. The
     * page size and radius are read as strings from configuration and parsed with toInt, which
     * throws NumberFormatException for non-numeric values.
     */
    fun fetchSearchResults(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
        // Check if fragment is added
        if (!isAdded) return
        
        val requestParams = viewModel.buildSearchParams(
            sortType,
            viewModel.pageIndex,
            h_2.o(ConfigSource).getString("limit_per_page").toInt(),
            h_2.o(ConfigSource).getString("search_radius").toInt()
        )
        viewModel.search(requestParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Falls back to "DISTANCE" when the key is missing. valueOf throws
            // IllegalArgumentException for a name that matches no SortType constant.
            sortType = SortType.valueOf(bundle.getString("SORT_BY_TYPE", "DISTANCE"))
        }
    }

    /**
     * The host must be BoostBaseActivity, or the cast throws ClassCastException. Tab 0 is selected
     * and the page view is tracked on each resume.
     */
    override fun onResume() {
        super.onResume()

        if (!isAdded) return

        (requireActivity() as BoostBaseActivity).setSelectedTab(0)
        AnalyticsUtils.trackPage(analyticsTracker, AnalyticsPage.MERCHANT_DEALS_RESULTS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchContainer.searchCityState.visibility = View.VISIBLE
        isInitialized = false

        setupSearchHeader()
        // Tints the indeterminate progress drawable orange using MULTIPLY blending.
        binding.loadingProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                requireContext(), R.color.orange
            ), PorterDuff.Mode.MULTIPLY
        )

        if (isAdded) {
            // Restores the shared state first, because the category and offer checks below read
            // subCategories and cachedOffers.
            viewModel.loadCachedState()

            viewModel.subCategories?.let {
                // previous categories exist and carry over to the new page
                setupCategories(it, false)
            }

            val cachedOffers = viewModel.cachedOffers
            // With cached offers, the results are redrawn without a search. Without them,
            // placeholders are shown and a search is started.
            if (cachedOffers != null) {
                // previous page has results
                totalLocationCount = cachedOffers.totalLocationCount!!
                setupDeals(false, cachedOffers, false)
            } else {
                loadOffers()
                fetchSearchResults(false)
            }

            // show the no results view when no deals were found
            binding.tvDealCount.text = viewModel.countOfOffersLabel
            // The no-results view is shown only when the stored label equals the
            // zero_deals_validation string.
            if (binding.tvDealCount.text == getString(R.string.zero_deals_validation)) {
                binding.noResultsView?.root?.visibility = View.VISIBLE
                binding.tvDealCount.visibility = View.GONE
            } else {
                binding.noResultsView?.root?.visibility = View.GONE
                binding.tvDealCount.visibility = View.VISIBLE
            }
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // observer is added for each new view.
        viewModel.resultsLiveData.observe(viewLifecycleOwner, PerksSearchObserverWrapper(PerksSearchStateHandler(this)))
    }

    companion object {
        /**
         * Used as the first page index, as the fallback category id and as the index of the first
         * offer.
         */
        const val defaultIndex = 0
    }
}
