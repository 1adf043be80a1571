/*
 * Shows deal search results grouped by merchant, with a horizontal category strip above a vertical
 * list, all driven by a shared DealsViewModel. onViewCreated sets up the header. It then either
 * renders the view model's cached result, or shows placeholder shimmer rows and requests the first
 * page. It also observes searchResponse, where each success logs analytics, refreshes categories,
 * grows the cached result and fills or extends the list. Paging state lives in the view model
 * (pageOffset, merchants, cachedResult) plus the appendingResults flag, which fetchDeals sets so
 * the observer knows whether to replace or extend the list. A category tap clears the cache,
 * resets offset and keyword, and restarts loading.
 */
package com.albebex.wireless.ui.fragments

import ac.PreferenceUtils
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.activities.MerchantDealsActivity
import com.albebex.wireless.widgets.font.DishTextViewBoldFont
import com.facebook.shimmer.ShimmerFrameLayout
import dh.AppContext
import e5.ViewBindingUtils
import i9.NoResultsBinding
import i9.PerksSearchBinding
import i9.SearchContainerBinding
import j9.OffersType
import la.BoostOneBaseActivity
import m9.AnalyticsTracker2
import ma.CategoryAdapter
import ma.SearchDealAdapter
import na.BaseBindingFragment
import na.SearchHeaderClickListener
import o9.Category
import o9.CategoryList
import o9.SearchResult
import o9.MerchantResult
import ra.DealsViewModel
import y7.AnalyticsEvent

/**
 * Acts as the click target for both adapters it creates, so merchant and category taps come back
 * into this fragment's search flow.
 */
class PerksSearchFragment : BaseBindingFragment<PerksSearchBinding>(),
    SearchDealAdapter.OnMerchantClickListener,
    CategoryAdapter.OnCategorySelectedListener {

    /**
     * Created on first getAnalytics() call from a provider holding this fragment; SYNCHRONIZED
     * means only one tracker is ever built even if first accessed from two threads.
     */
    private val analytics: Lazy<AnalyticsTracker2> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, PerksSearchAnalyticsProvider(this))
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race between
     * threads; all shown uses are in lifecycle and UI callbacks.
     */
    val viewModel: DealsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        PerksSearchViewModelLazy(this, PerksSearchActivityProvider(this))
    )
    /**
     * Sent as bannerType in every search request; onCreate replaces the default with the
     * SORT_BY_TYPE argument when arguments exist.
     */
    var sortBy = OffersType.DISTANCE
    /**
     * Set true by the observer when a successful response has zero offers; reset on view creation
     * and on every category selection.
     */
    var noResults = false
    /**
     * Cleared to false by the observer on both success and failure.
     */
    var pendingResponse = false
    /**
     * Written by fetchDeals just before a request and read by the observer to choose between
     * rebuilding the list and appending to it.
     */
    var appendingResults = false
    /**
     * Points at rvDeals or, while loading, at rvShimmer; showDeals reassigns it on every call.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * The appending branch of showDeals uses this directly, so a non-appending showDeals must have
     * run first or the lateinit access throws.
     */
    lateinit var searchDealAdapter: SearchDealAdapter
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Created once on the first showCategories call and then reused; its contents are cleared and
     * refilled, never replaced.
     */
    var categoryList: CategoryList? = null
    /**
     * Set on a category tap and cleared when any success or failure arrives.
     */
    var pendingCategoryPosition: Int? = null
    /**
     * Holds the most recent successful result that had at least one offer; it is what gets merged
     * into the cache and shown.
     */
    var lastResult: SearchResult? = null
    /**
     * Holds the placeholder result that startLoading feeds to the shimmer list and shimmer
     * categories.
     */
    var currentResult: SearchResult? = null
    /**
     * Overwritten from each result passed to showDeals and from the cached result in
     * onViewCreated.
     */
    var totalLocationCount = 20
    /**
     * Kept so the previous paging listener can be detached before a new one is added, leaving one
     * listener after each list rebuild.
     */
    private var pagingListener: RecyclerView.OnScrollListener? = null

    /**
     * Api call for deals search api
     */
    fun fetchDeals(appending:Boolean) {
        // Recorded before the isAdded check, so the flag matches the latest call even when no
        // request is sent.
        appendingResults = appending

        if (!isAdded) return

        // limit_per_page and search_radius must be integer strings in the config, since toInt
        // throws NumberFormatException otherwise; the offset comes from viewModel.pageOffset.
        viewModel.searchDeals(
            viewModel.buildSearchRequest(
                bannerType = sortBy,
                offset = viewModel.pageOffset,
                limit = PreferenceUtils.getConfig(AppContext).getString("limit_per_page").toInt(),
                radius = PreferenceUtils.getConfig(AppContext).getString("search_radius").toInt()
            )
        )
    }
    /**
     * Check if categories line will be visible if we have any categories to display
     */
    fun showCategories(isShimmer: Boolean, categories: List<Category>?) {

        if (!isAdded) return

        binding.apply {
            if (categoryList == null) {
                categoryList = CategoryList()
            }
            // Non-empty categories win. Otherwise the view model's subCategories are used. If both
            // are absent, the list keeps its previous contents, or stays empty on the first call.
            if (!categories.isNullOrEmpty()) {
                categoryList!!.clear()
                categoryList!!.addAll(categories)
            } else {
                if (viewModel.subCategories != null) {
                    categoryList!!.clear()
                    categoryList!!.addAll(viewModel.subCategories!!)
                }
            }

            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL

            // Shimmer and real categories use separate recyclers, so the placeholder strip never
            // touches the adapter state of the real one.
            val rvCategory = if (isShimmer) binding.rvCategoryShimmer else binding.rvCategory
            rvCategory.layoutManager = layoutManager

            categoryList?.let {
                // A fresh adapter is built on every call, so selection state must be reapplied
                // below for the real strip.
                val adapter = CategoryAdapter(requireActivity(), it, this@PerksSearchFragment, isShimmer)
                categoryAdapter = adapter
                rvCategory.adapter = adapter
            }
            rvCategory.visibility = View.VISIBLE

            if (!isShimmer) {
                binding.shimmerCategoryFrameLayout.visibility = View.GONE

                // getInt returns 0 when SELECTED_CATEGORY is absent; onCategorySelected stores a
                // category id under this key, and that id is handed to selectedPosition before
                // selectCurrentCategory runs.
                arguments?.let {
                    val categoryPosition = it.getInt("SELECTED_CATEGORY")
                    categoryAdapter?.selectedPosition = categoryPosition
                }

                selectCurrentCategory()
            }
        }
    }

    /**
     * Check if deals are visible if we have any deals
     */
    fun showDeals(isShimmer: Boolean, result: SearchResult?,appending:Boolean) {
        if (!isAdded) return

        // Throws if result is null; callers pass the cached, placeholder or latest result.
        totalLocationCount = result!!.totalLocationCount

        binding.apply {
            val dealLayoutManager = LinearLayoutManager(activity)
            dealLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView = binding.rvDeals

            // A non-appending call rebuilds the list from scratch, while an appending call only
            // extends the existing adapter's data.
            if (!appending) {
                // The deal count label is taken only from the first page, so later pages never
                // overwrite it.
                if (viewModel.pageOffset == 0) {
                    binding.tvDealCount.text = result.countOfOffersLabel
                    viewModel.dealCountLabel = result.countOfOffersLabel
                }
                binding.tvDealCount.visibility = View.VISIBLE

                if (isShimmer) {
                    gridShimmerFrameLayout.visibility = View.VISIBLE
                    recyclerView = rvShimmer
                } else {
                    gridShimmerFrameLayout.visibility = View.GONE
                }

                recyclerView.layoutManager = dealLayoutManager
                // ArrayList(...) copies merchantResults, so later appends grow the view model's
                // list without changing the result object.
                viewModel.merchants = ArrayList(result.merchantResults)
                searchDealAdapter = SearchDealAdapter(requireActivity(), viewModel.merchants!!, this@PerksSearchFragment, isShimmer)

                val animation = AnimationUtils.loadLayoutAnimation(requireActivity(), R.anim.list_alpha_anim)
                recyclerView.layoutAnimation = animation
                recyclerView.adapter = searchDealAdapter

            } else {
                // Example: with 20 merchants already shown and 10 arriving, nextPos is 20 and rows
                // 20 to 29 are announced as inserted. This relies on the adapter reading the same
                // list it was given at construction.
                val nextPos = viewModel.merchants?.size
                result.merchantResults.forEach { viewModel.merchants?.add(it) }
                searchDealAdapter.notifyItemRangeInserted(nextPos!!, result.merchantResults.size)
            }
            recyclerView.visibility = View.VISIBLE

            // Load More
            if (!appending) {
                // The old listener may sit on either recycler, depending on whether the previous
                // build was a shimmer one, so it is removed from both.
                pagingListener?.let {
                    binding.rvDeals.removeOnScrollListener(it)
                    binding.rvShimmer.removeOnScrollListener(it)
                }
                // The listener gets this call's layout manager, which was just assigned to the
                // current recyclerView it is attached to.
                val listener = PerksSearchPagingListener(
                    dealLayoutManager,
                    this@PerksSearchFragment
                )
                pagingListener = listener
                recyclerView.addOnScrollListener(listener)
            }
        }
    }
    /**
     * Header with search box
     */
    fun setupSearchHeader() {
        binding.apply {
            searchContainer.backButton.setImageResource(R.drawable.ic_left_arrow_svg)
            searchContainer.backButtonContainer.visibility = View.VISIBLE
            searchContainer.searchTitle.text = viewModel.getSearchTitle()
            searchContainer.searchCityState.text = viewModel.getLocationLabel()
            // The integer passed to each SearchHeaderClickListener (0, 1, 2) tells the shared
            // listener class which header element was tapped.
            searchContainer.searchBox.setOnClickListener(SearchHeaderClickListener(this@PerksSearchFragment, 0))
            searchContainer.backButton.setOnClickListener(SearchHeaderClickListener(this@PerksSearchFragment, 1))
        }
        // The comparison ignores case, so any casing of "online" hides the back container.
        if (viewModel.dealType.equals("online", true)) {
            binding.searchContainer.backButtonContainer.visibility = View.GONE
        }
        binding.searchContainer.backButtonContainer.setOnClickListener(SearchHeaderClickListener(this, 2))
    }
    /**
     * Show shimmer effect and disable user interaction while fetching data
     */
    fun startLoading() {
        if (!isAdded) return

        binding.apply {
            // The placeholder result supplies fake rows for both the shimmer deal list and the
            // shimmer category strip.
            currentResult = viewModel.getPlaceholderResult()

            gridShimmerFrameLayout.visibility = View.VISIBLE
            gridShimmerFrameLayout.startShimmer()
            rvDeals.visibility = View.GONE
            // Because appending is false, this also moves the paging listener onto rvShimmer.
            showDeals(true, currentResult, false)

            // With no subcategories known yet, the category strip shows shimmer built from the
            // placeholder's subCategories.
            if (viewModel.subCategories == null) {
                shimmerCategoryFrameLayout.startShimmer()
                shimmerCategoryFrameLayout.visibility = View.VISIBLE
                rvCategory.visibility = View.GONE

                showCategories(true, currentResult?.subCategories)
            } else {
                shimmerCategoryFrameLayout.stopShimmer()
                shimmerCategoryFrameLayout.visibility = View.GONE

                // On a first page where categories may be refreshed, real subcategories are
                // redrawn; otherwise only the highlight is reapplied.
                if (viewModel.pageOffset == 0 && viewModel.updateCategories) {
                    if (viewModel.subCategories != null && viewModel.subCategories!!.isNotEmpty()) {
                        viewModel.subCategories = viewModel.subCategories!!
                        showCategories(false, viewModel.subCategories)
                    }
                } else {
                    selectCurrentCategory()
                }
            }

            noResultsView.noResultsLayout.visibility = View.GONE
            // Disabled while loading; the observer's success branch enables it again.
            binding.searchContainer.backButtonContainer.isEnabled = false
        }

    }
    /**
     * Highlights the currently selected category in the category line
     */
    fun selectCurrentCategory() {
        // Matching is done by category_id, not by list position.
        if (viewModel.selectedCategory != null) {
            var selectedPosition = -1
            categoryList?.forEachIndexed { index, category ->
                if (category.category_id == viewModel.selectedCategory?.category_id) {
                    // The adapter's selectedPosition receives the category id, while
                    // selectPosition receives the list index of the match.
                    categoryAdapter?.selectedPosition = viewModel.selectedCategory?.category_id!!
                    categoryAdapter?.selectPosition(index)
                    selectedPosition = index
                }
            }
            // When no category in the strip matches, only the adapter's pending row, if any, is
            // redrawn.
            if (selectedPosition == -1) {
                categoryAdapter?.pendingPosition?.let { categoryAdapter?.notifyItemChanged(it) }

            }
        }
    }
    /**
     * On merchant item deal card click we will open the merchant's deals or the Deal Detail page.
     *
     * @param merchant
     * @param position
     */
    override fun onMerchantClicked(merchant: MerchantResult, position: Int) {
        viewModel.selectedMerchant = merchant
        // Requires a non-empty offers list: a null list makes the !! throw, and an empty one makes
        // get(0) throw.
        viewModel.selectedMerchant?.dbId = merchant.offers?.get(0)?.offer_detail_id!!
        // Example: totalOfferCount 3 opens the merchant's deal list; 1 or 0 opens the detail
        // screen for the first offer. A null count throws.
        if (merchant.totalOfferCount!! > 1) {
            getAnalytics().logMerchantSelected( "search_results", position, merchant )
            val detailIntent = Intent(requireActivity(), MerchantDealsActivity::class.java)
            detailIntent.putExtra("SELECTED_MERCHANT", merchant)
            requireActivity().startActivity(detailIntent)
        } else {
            getAnalytics().logDealSelected( "search_results", position, merchant, null )
            val detailIntent = Intent(requireActivity(), DealDetailActivity::class.java)
            detailIntent.putExtra("SELECTED_MERCHANT", merchant)
            detailIntent.putExtra("SELECTED_OFFER", merchant.offers?.get(0)?.offer_detail_id)
            requireActivity().startActivity(detailIntent)
        }
    }

    companion object {
        /**
         * Stored under SELECTED_CATEGORY when the tapped category's parent is not found in
         * viewModel.categories.
         */
        const val DEFAULT_SELECTION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let{
            // The stored name must match an OffersType constant exactly or valueOf throws
            // IllegalArgumentException; "DISTANCE" is used when the key is absent.
            sortBy =  OffersType.valueOf(it.getString("SORT_BY_TYPE", "DISTANCE"))
        }
    }
    override fun onResume() {
        super.onResume()
        if(!isAdded) return
        (requireActivity()as BoostOneBaseActivity).setSelectedTab(0)
        getAnalytics().logScreenView( AnalyticsEvent.MERCHANT_DEALS_RESULTS )
    }
    /**
     * This is process of loading view elements and setting up them on screen:
     * - search header
     * - check if categories and deals to display since this is from cached list
     * - otherwise fetch deals on background
     * - setup observer for search callback
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchContainer.searchCityState.visibility = View.VISIBLE
        noResults = false

        setupSearchHeader()

        // MULTIPLY tints the spinner drawable with the orange color.
        binding.loadingProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.boost_orange), PorterDuff.Mode.MULTIPLY
        )

        if (isAdded) {
            // Runs before the view model's cached subcategories and result are read below.
            viewModel.prepareSearch()

            var showLoading = true

            if (viewModel.subCategories != null) {
                showCategories(false, viewModel.subCategories)
            }
            // A cached result is shown directly and no request is made; only without a cache do
            // shimmer rows appear and the first page get fetched.
            if (viewModel.cachedResult != null) {
                totalLocationCount = viewModel.cachedResult!!.totalLocationCount
                showDeals(false, viewModel.cachedResult,false)
                showLoading = false
            }
            if (showLoading) {
                startLoading()
                fetchDeals(false)
            }

            binding.tvDealCount.text = viewModel.dealCountLabel

            // The zero-deals case is detected by comparing the label text with the
            // zero_deals_validation string resource.
            if (binding.tvDealCount.text == getString(R.string.zero_deals_validation)) {
                binding.noResultsView.noResultsLayout.visibility = View.VISIBLE
                binding.tvDealCount.visibility = View.GONE
            } else {
                binding.noResultsView.noResultsLayout.visibility = View.GONE
                binding.tvDealCount.visibility = View.VISIBLE
            }
        }


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment may live on.
        viewModel.searchResponse.observe(viewLifecycleOwner) {
            binding.tvDealCount.visibility = View.VISIBLE

            // This will stop loading shimmer
            when (it) {
                is NetworkResult.Success -> {
                    pendingCategoryPosition = null

                    binding.searchContainer.backButtonContainer.isEnabled = true

                    binding.loadingProgressBar.visibility = View.INVISIBLE

                    val searchResult = it.data as SearchResult

                    pendingResponse = false

                    // Search analytics are logged once per search, on the first page only.
                    if ( viewModel.pageOffset == 0 ) {
                        var searchQuery = viewModel.searchKeyword
                        val searchType = "content_search"
                        var type = searchType
                        // Browsing a category with an empty keyword reports that category's
                        // display name as the keyword with type category_suggestion; the default
                        // name is kept if the id is not found.
                        if ( viewModel.selectedCategoryId != 0 && searchQuery.isEmpty() ) {
                            val categoryId: Int = viewModel.selectedCategoryId
                            val categoryPosition = viewModel.categories?.firstOrNull {
                                cat -> cat.category_id == categoryId
                            }
                            categoryPosition?.display_name?.let { name -> searchQuery = name }
                            type = "category_suggestion"
                        }

                        // Takes the number before the first space: "25 deals" gives 25. A label
                        // with no space, a leading space or a non-numeric head such as "many
                        // deals" gives 0.
                        var resultsCount = 0
                        if ( searchResult.countOfOffersLabel.isNotEmpty() ) {
                            val indexOfSpace = searchResult.countOfOffersLabel.indexOf(' ')
                            if ( indexOfSpace != -1 && indexOfSpace != 0 ) {
                                val count = searchResult.countOfOffersLabel.substring(0, indexOfSpace)
                                resultsCount = count.toIntOrNull() ?: 0
                            }
                        }

                        val tracker = getAnalytics()
                        val bundle = Bundle()
                        bundle.putString("type", type)
                        bundle.putString("keyword", searchQuery)
                        bundle.putInt("results_count", resultsCount)
                        tracker.logEvent("merchant_searched", bundle)
                        tracker.getSearchLogger().logSearch(searchQuery)
                    }

                    // categories
                    if (viewModel.pageOffset == 0 && viewModel.updateCategories) {
                        if (searchResult.subCategories.isNotEmpty()) {
                            viewModel.subCategories = searchResult.subCategories
                            viewModel.subCategories?.let { cats -> showCategories(false, cats) }
                        }
                    } else {
                        selectCurrentCategory()
                    }

                    // The cache grows across pages: example, 20 cached merchants plus 10 new gives
                    // 30. A null or empty cache is replaced by this result.
                    if (searchResult.totalOfferCount > 0 ) {
                        lastResult = searchResult
                            if (viewModel.cachedResult != null) {
                                if (viewModel.cachedResult?.merchantResults!!.size > 0) {
                                    val previousDeals:MutableList<MerchantResult> = viewModel.cachedResult?.merchantResults!!.toMutableList()
                                    previousDeals.addAll(lastResult!!.merchantResults)
                                    viewModel.cachedResult?.merchantResults  = previousDeals
                                } else {
                                    viewModel.cachedResult  = lastResult
                                }
                            } else {
                                viewModel.cachedResult = lastResult
                            }
                            showDeals(false, lastResult,appendingResults)

                        // When appending, no shimmer was shown, so there is nothing to stop here.
                        if (!appendingResults) {
                            binding.gridShimmerFrameLayout.stopShimmer()
                            binding.gridShimmerFrameLayout.visibility = View.GONE
                            binding.shimmerCategoryFrameLayout.stopShimmer()
                            binding.shimmerCategoryFrameLayout.visibility = View.GONE
                            binding.noResultsView.noResultsLayout.visibility = View.GONE
                        }
                    } else {
                        // An empty page shows the no-results view only for a fresh search, never
                        // while appending.
                        noResults = true
                        if (!appendingResults) {
                            binding.noResultsView.noResultsLayout.visibility = View.VISIBLE
                            binding.tvDealCount.visibility = View.GONE
                        }
                        binding.gridShimmerFrameLayout.stopShimmer()
                        binding.gridShimmerFrameLayout.visibility = View.GONE
                        binding.shimmerCategoryFrameLayout.stopShimmer()
                        binding.shimmerCategoryFrameLayout.visibility = View.GONE
                    }
                }

                is NetworkResult.Failure -> {
                    pendingResponse = false
                    binding.loadingProgressBar.visibility = View.INVISIBLE
                    pendingCategoryPosition = null
                    // Same rule as for empty results: an appending failure keeps the list already
                    // on screen.
                    if (!appendingResults) {
                        binding.noResultsView.noResultsLayout.visibility = View.VISIBLE
                    }
                    binding.gridShimmerFrameLayout.stopShimmer()
                    binding.gridShimmerFrameLayout.visibility = View.GONE
                    binding.shimmerCategoryFrameLayout.stopShimmer()
                    binding.shimmerCategoryFrameLayout.visibility = View.GONE
                    binding.tvDealCount.visibility = View.GONE
                }

                else -> {}
            }
        }
    }
    /**
     * On category we triggered search api for selected category
     *
     * @param position
     */
    override fun onCategorySelected(position: Int, category: Category) {

        pendingCategoryPosition = position

        getAnalytics().logCategorySelected(position, category)

        // Cleared so the next response starts a new cache instead of being merged into the old
        // category's merchants.
        viewModel.cachedResult = null

        // Tapping the already selected category selects its parent. Both !! throw when the
        // category has no parent or findCategory returns null.
        if (viewModel.selectedCategory != null
            && viewModel.selectedCategory!!.category_id == category.category_id) {
            // unselected
            viewModel.selectedCategory = viewModel.findCategory(category.parent_category!!)
            viewModel.selectedCategoryId = viewModel.selectedCategory?.category_id!!
            categoryAdapter?.selectedPosition = viewModel.selectedCategoryId
        } else {
            // selected
            viewModel.selectedCategoryId = category.category_id
            viewModel.selectedCategory = category
        }

        // With this false, the observer only highlights the selection and keeps the current strip.
        viewModel.updateCategories = false
        viewModel.searchKeyword = ""
        // Starting at offset 0 makes the next response count as a first page for analytics and the
        // deal label.
        viewModel.pageOffset = 0
        noResults = false

        // The parent is matched by category_name, and its category_id (or DEFAULT_SELECTION) is
        // stored for showCategories to read on later redraws.
        arguments?.let {
            val parentCategory = category.parent_category!!
            val categoryPosition = viewModel.categories?.firstOrNull { cat -> cat.category_name == parentCategory }
            it.putInt("SELECTED_CATEGORY", categoryPosition?.category_id ?: DEFAULT_SELECTION)
        }

        // The order matters: the header title is refreshed, shimmer shown, and the request sent
        // last so its response lands on the loading state.
        setupSearchHeader()
        startLoading()
        fetchDeals(false)
    }
    override fun createBinding(): PerksSearchBinding {
        // Inflated with a null parent, so the root's layout params are not applied.
        val view = layoutInflater.inflate(R.layout.fragment_perks_search, null, false)

        // divider and fragmentContent are only checked for presence and are not passed into the
        // binding.
        var i = R.id.divider
        // Each required view is looked up in turn; a missing one throws NullPointerException
        // naming the resource, so the layout and this method must stay in step.
        ViewBindingUtils.findChildViewById<View>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.fragmentContent
        ViewBindingUtils.findChildViewById<RelativeLayout>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.grid_shimmer_frame_layout
        val gridShimmerFrameLayout = ViewBindingUtils.findChildViewById<ShimmerFrameLayout>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.loadingProgressBar
        val loadingProgressBar = ViewBindingUtils.findChildViewById<ProgressBar>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.noResultsView
        val noResults = ViewBindingUtils.findChildViewById<View>(view, i) ?: throw NullPointerException(missingId(view, i))

        // The included no-results and search-header layouts get their own nested bindings.
        val noResultsView = NoResultsBinding.bind(noResults)

        i = R.id.rv_category
        val rvCategory = ViewBindingUtils.findChildViewById<RecyclerView>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.rv_category_shimmer
        val rvCategoryShimmer = ViewBindingUtils.findChildViewById<RecyclerView>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.rv_deals
        val rvDeals = ViewBindingUtils.findChildViewById<RecyclerView>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.rv_shimmer
        val rvShimmer = ViewBindingUtils.findChildViewById<RecyclerView>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.searchContainer
        val searchContainerRoot = ViewBindingUtils.findChildViewById<View>(view, i) ?: throw NullPointerException(missingId(view, i))

        val searchContainer = SearchContainerBinding.bind(searchContainerRoot)

        i = R.id.shimmer_category_frame_layout
        val shimmerCategoryFrameLayout = ViewBindingUtils.findChildViewById<ShimmerFrameLayout>(view, i) ?: throw NullPointerException(missingId(view, i))

        i = R.id.tv_dealCount
        val tvDealCount = ViewBindingUtils.findChildViewById<DishTextViewBoldFont>(view, i) ?: throw NullPointerException(missingId(view, i))

        // The root view must be a LinearLayout, since the cast throws ClassCastException
        // otherwise.
        return PerksSearchBinding(view as LinearLayout, gridShimmerFrameLayout,
            loadingProgressBar,
            noResultsView, rvCategory, rvCategoryShimmer, rvDeals, rvShimmer, searchContainer, shimmerCategoryFrameLayout, tvDealCount)
    }

    /**
     * Message for a view missing from the inflated layout
     */
    private fun missingId(view: View, id: Int): String =
        "Missing required view with ID: " + view.resources.getResourceName(id)

    /**
     * The first call creates the tracker through the lazy delegate; later calls return the same
     * instance.
     */
    fun getAnalytics(): AnalyticsTracker2 = analytics.value
}
