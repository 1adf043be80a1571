/*
 * Shows the user's saved deals in a vertical list and opens a deal's detail screen when one is
 * tapped. Each resume asks the activity-scoped DealsViewModel to reload. The savedDeals observer
 * registered in onViewCreated then rebuilds the adapter on success and flattens every merchant's
 * saved offers into the two parallel lists offers and merchants. The adapter calls back into
 * onSavedDealSelected. The base class's binding is always cast to the SavedDealBinding that
 * inflateBinding builds. That method throws when any required child view is absent.
 */
package com.albebex.wireless.ui.fragments

import a0.ViewModelProviderHelper
import ae.KoinContext
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.activities.SavedDealsActivity
import com.albebex.wireless.widgets.font.DishButtonBoldFont
import com.albebex.wireless.widgets.font.DishTextViewMediumFont
import e5.ChildViewFinder
import e5.ScreenBinding
import i9.DelinquentAccountBinding
import i9.DividerBinding
import i9.SavedDealBinding
import ja.AccountInfo
import m9.AnalyticsTracker2
import ma.SavedDealAdapter
import ma.SavedDealSwipeCallback
import na.BaseBindingFragment
import na.SavedDealClickListener
import na.SavedDealItemDecoration
import na.SavedDealSwipeListener
import o9.MerchantOffer
import o9.MerchantResult
import ra.DealsViewModel
import y7.AnalyticsEvent

class SavedDealFragment : BaseBindingFragment(), SavedDealAdapter.SavedDealAdapterListener {

    companion object {
        /**
         * Used as the int tag of the delinquent-banner click listener, alongside the tags 1 to 3
         * given to the header, title and browse button in onViewCreated.
         */
        const val initialCount = 0
    }

    private val analytics: AnalyticsTracker2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinContext.getScope(this).get(AnalyticsTracker2::class, null, null)
    }

    /**
     * Assigned only inside the success branch of the savedDeals observer, so reading it before the
     * first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var swipeCallback: SavedDealSwipeCallback? = null

    private val accountManager: AccountInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinContext.getScope(this).get(AccountInfo::class, null, null)
    }

    /**
     * Resolved against the hosting activity's ViewModelStore rather than the fragment's, so the
     * same DealsViewModel instance is shared with the activity and anything else scoped to it.
     * LazyThreadSafetyMode.NONE relies on first access happening on one thread.
     */
    val viewModel: DealsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = requireActivity().viewModelStore
        ViewModelProviderHelper.resolveViewModel(
            DealsViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            KoinContext.getScope(this),
            null
        )
    }

    /**
     * Parallel to merchants: entry i of offers is a saved offer belonging to entry i of merchants.
     */
    var offers = ArrayList<MerchantOffer>()

    /**
     * A merchant appears once per saved offer, so a merchant with two saved offers occupies two
     * consecutive entries.
     */
    var merchants = ArrayList<MerchantResult>()

    /**
     * Replaced by a fresh instance on every successful emission, and uninitialized until the first
     * one.
     */
    lateinit var savedDealAdapter: SavedDealAdapter


    /**
     * Stores the merchant on the shared view model and also passes it, with the offer's
     * offer_detail_id, as extras. Position is used only for the analytics selection event.
     */
    override fun onSavedDealSelected(merchant: MerchantResult, offer: MerchantOffer, position: Int) {
        viewModel.selectedMerchant = merchant
        analytics.trackSelection("your_saved_deals", position, merchant, null)
        val intent = Intent(requireActivity(), DealDetailActivity::class.java)
        intent.putExtra("SELECTED_MERCHANT", merchant)
        intent.putExtra("SELECTED_OFFER", offer.offer_detail_id)
        intent.putExtra("SELECTED_OFFER", offer.offer_detail_id)
        requireActivity().startActivity(intent)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }


    override fun onResume() {
        super.onResume()
        analytics.setScreen(AnalyticsEvent.MY_SAVED_DEALS)
        // The result is delivered asynchronously through viewModel.savedDeals, whose observer is
        // already registered because onViewCreated runs before onResume. Reloading on every resume
        // refreshes the list after returning from another screen.
        viewModel.loadSavedDeals()

        // The status comparison ignores case, so "delinquent" also shows the banner. Nothing here
        // hides the banner again if the status later changes.
        if (accountManager.getAccountStatus().equals("DELINQUENT", true)) {
            (activity as SavedDealsActivity).styleLink((binding!! as SavedDealBinding).delinquentAccount.delinquentText as DishTextViewMediumFont,
                getString(R.string.pay_now)
            )
            (binding!! as SavedDealBinding).delinquentAccountLayout.visibility = View.VISIBLE
            (binding!! as SavedDealBinding).delinquentAccountLayout.setOnClickListener(SavedDealClickListener(this,
                initialCount
            ))
        }
    }

    /**
     * Only toggles the empty-state layout; the RecyclerView's own visibility is set separately in
     * the success branch.
     */
    fun setNoDealsVisible(visible: Boolean) {
        if (visible) {
            (binding!! as SavedDealBinding).noDealsLayout.visibility = View.VISIBLE
        } else {
            (binding!! as SavedDealBinding).noDealsLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        setupScrollDivider((binding!! as SavedDealBinding).scrollView, (binding!! as SavedDealBinding).divider.greyLine)
        (binding!! as SavedDealBinding).header.setOnClickListener(SavedDealClickListener(this, 1))
        (binding!! as SavedDealBinding).tvMyDeals.setOnClickListener(SavedDealClickListener(this, 2))
        (binding!! as SavedDealBinding).browseDealsBtn.setOnClickListener(SavedDealClickListener(this, 3))
        // Only Success results are handled; loading and error states leave the current UI
        // untouched.
        viewModel.savedDeals.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success -> {
                    // The let block evaluates to Unit for non-null data, so the elvis fallback
                    // showing the empty state runs only when data itself is null.
                    it.data?.let { it1 ->
                        setNoDealsVisible(it1.merchantResults.isEmpty())
                        // A new layout manager and adapter are created on every successful
                        // emission instead of updating the existing adapter.
                        val layoutManager = LinearLayoutManager(activity)
                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                        recyclerView = (binding!! as SavedDealBinding).rvSavedDeals
                        recyclerView.layoutManager = layoutManager
                        // Both lists are cleared together so they stay index-aligned before being
                        // refilled below.
                        offers.clear()
                        merchants.clear()
                        savedDealAdapter = SavedDealAdapter(requireActivity(), merchants, offers, this)
                        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(requireActivity(), R.anim.list_alpha_anim)
                        recyclerView.adapter = savedDealAdapter
                        recyclerView.visibility = View.VISIBLE
                        // Guards against attaching another ItemTouchHelper and
                        // SavedDealItemDecoration on each emission. After the first pass the
                        // decoration count is no longer zero, so later emissions skip this block.
                        if (recyclerView.itemDecorationCount == 0) {
                            swipeCallback = SavedDealSwipeCallback(SavedDealSwipeListener(this))
                            ItemTouchHelper(swipeCallback!!).attachToRecyclerView(recyclerView)
                            recyclerView.addItemDecoration(SavedDealItemDecoration(this))
                        }

                    } ?: setNoDealsVisible(true)

                    // Fills the same list objects that were passed to the SavedDealAdapter
                    // constructor above. For example, merchant A with offers saved true, false,
                    // true adds two pairs (A, offer1) and (A, offer3). A null saved flag counts as
                    // not saved.
                    it.data?.merchantResults?.forEach { merchantResult ->
                        merchantResult.offers?.forEach { offer ->
                            if (offer.saved == true) {
                                offers.add(offer)
                                merchants.add(merchantResult)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun inflateBinding(): ScreenBinding {
        // Passing a null parent with attachToRoot false inflates the layout standalone; the root
        // must be a RelativeLayout for the cast when the binding is built.
        val view = layoutInflater.inflate(R.layout.fragment_saved_deal, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.browseDealsBtn
        // Required children are looked up in a fixed order, and id is updated before each lookup.
        // The first missing one therefore determines the error message; if the divider is absent,
        // id is R.id.divider when the exception is thrown.
        val browseDealsBtn = ChildViewFinder.find(view, R.id.browseDealsBtn) as DishButtonBoldFont?
        if (browseDealsBtn != null) {
            id = R.id.delinquent_account
            val delinquentAccountView: View? = ChildViewFinder.find(view, R.id.delinquent_account)
            if (delinquentAccountView != null) {
                // The delinquent_account child is wrapped in its own nested binding, which
                // onResume uses to reach delinquentText.
                val delinquentAccount = DelinquentAccountBinding.bind(delinquentAccountView)
                id = R.id.delinquent_account_layout
                val delinquentAccountLayout = ChildViewFinder.find(view, R.id.delinquent_account_layout) as RelativeLayout?
                if (delinquentAccountLayout != null) {
                    id = R.id.divider
                    val dividerView: View? = ChildViewFinder.find(view, R.id.divider)
                    if (dividerView != null) {
                        val divider = DividerBinding(dividerView, dividerView, 2)
                        id = R.id.header
                        val header = ChildViewFinder.find(view, R.id.header) as RelativeLayout?
                        if (header != null) {
                            id = R.id.iv_backBtn
                            // The back button and noDealsYet image are checked for presence but
                            // not kept in the binding.
                            if ((ChildViewFinder.find(view, R.id.iv_backBtn) as ImageView?) != null) {
                                id = R.id.noDealsLayout
                                val noDealsLayout = ChildViewFinder.find(view, R.id.noDealsLayout) as RelativeLayout?
                                if (noDealsLayout != null) {
                                    id = R.id.noDealsYet
                                    if ((ChildViewFinder.find(view, R.id.noDealsYet) as ImageView?) != null) {
                                        id = R.id.rv_saved_deals
                                        val rvSavedDeals = ChildViewFinder.find(view, R.id.rv_saved_deals) as RecyclerView?
                                        if (rvSavedDeals != null) {
                                            // This id comes from a different library's generated R
                                            // class, so the layout must use that exact id for the
                                            // scroll view.
                                            id = com.dradalin.chatsdk.R.id.scrollView
                                            val scrollView = ChildViewFinder.find(view, com.dradalin.chatsdk.R.id.scrollView) as ScrollView?
                                            if (scrollView != null) {
                                                id = R.id.tv_myDeals
                                                val tvMyDeals = ChildViewFinder.find(view, R.id.tv_myDeals) as DishTextViewMediumFont?
                                                if (tvMyDeals != null) {
                                                    return SavedDealBinding(view as RelativeLayout, browseDealsBtn, delinquentAccount,
                                                        delinquentAccountLayout, divider, header, noDealsLayout, rvSavedDeals,
                                                        scrollView, tvMyDeals)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. getResourceName yields the full
        // package:type/entry name of that id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
