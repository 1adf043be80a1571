/*
 * Shows the user's saved deals in a list driven by the activity-scoped DealDetailViewModel's
 * savedDeals LiveData. Each emission rebuilds the layout manager and adapter, clears and refills
 * two parallel lists of offers and their merchants, and toggles the empty-state layout. The swipe
 * helper and spacing decoration are attached only on the first emission, guarded by the decoration
 * count. onResume records a page view and, for a delinquent account, shows a tappable notice.
 * Tapping a deal stores its merchant in the shared view model and opens DealDetailActivity.
 */
package com.albebex.wireless.ui.screens.saveddeal

import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import analyticsevents.AnalyticsPage
import adapters.SavedDealAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basefragment.BoostBaseFragment
import bindings.FragmentSavedDealBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.screens.saveddeals.SavedDealsActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import saveddealactions.ItemSpacingDecoration
import saveddealactions.OnClickHandler
import saveddealactions.SwipeActionListener
import account.UserSession as SessionManager
import adapters.SwipeToDeleteCallback as SwipeCallback
import viewhelpers.TextLinkHelper
import viewmodels.DealDetailViewModel

internal class SavedDealFragment :
    BoostBaseFragment<FragmentSavedDealBinding>(),
    SavedDealAdapter.OnDealClickListener {

    /**
     * Lazily injected; .value resolves the instance on first access, so nothing is created until a
     * callback needs it.
     */
    private val analyticsLazy = inject<AnalyticsTracker>()
    private val sessionLazy = inject<SessionManager>()
    /**
     * Scoped to the host activity, so selectedMerchant set here is visible to anything else
     * sharing that activity's model.
     */
    private val viewModelLazy = activityViewModel<DealDetailViewModel>()

    override fun inflateBinding(): FragmentSavedDealBinding {
        return FragmentSavedDealBinding.inflate(layoutInflater)
    }

    private lateinit var savedDealAdapter: SavedDealAdapter
    private lateinit var recyclerView: RecyclerView
    private var swipeCallback: SwipeCallback? = null
    /**
     * offers and merchants are parallel: index i of offers belongs to the merchant at index i of
     * merchants, so a merchant appears once per saved offer.
     */
    private val offers = ArrayList<Offer>()
    private val merchants = ArrayList<MerchantResult>()
    /**
     * Called by the adapter when a row is tapped; position is passed straight through to click
     * analytics.
     */
    override fun onDealClick(
        result: MerchantResult,
        offer: Offer,
        position: Int
    ) {
        viewModelLazy.value?.selectedMerchant = result
        analyticsLazy.value.trackClick("your_saved_deals", position, result, null)
        val intent = Intent(requireActivity(), DealDetailActivity::class.java)
        intent.putExtra("SELECTED_MERCHANT", result)
        intent.putExtra("SELECTED_OFFER", offer.offerDetailId)
        intent.putExtra("SELECTED_OFFER", offer.offerDetailId)
        requireActivity().startActivity(intent)

    }

    /**
     * Toggles between VISIBLE and GONE, so the empty-state layout takes no space when deals exist.
     */
    fun setNoDealsVisible(visible: Boolean) {
        if (visible) binding.noDealsLayout.visibility = View.VISIBLE
        else binding.noDealsLayout.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.trackPage(
            analyticsLazy.value, AnalyticsPage.MY_SAVED_DEALS)
        // Status is compared ignoring case; the notice is only ever shown here, never hidden, so
        // it stays visible for the life of this view once set.
        if (sessionLazy.value.accountStatus.equals("DELINQUENT", true)) {
            // The cast requires the host activity to be SavedDealsActivity.
            val parentActivity = activity as SavedDealsActivity
            val beforeText: String = getString(R.string.pay_now)
            TextLinkHelper.applyLink(
                parentActivity,
                binding.delinquentAccount.delinquentText,
                beforeText
            )
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            val onClickHandler = OnClickHandler(this, 0)
            binding.delinquentAccountLayout.setOnClickListener(onClickHandler)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TextLinkHelper.bindScrollDivider(binding.scrollView, binding.divider.greyLine)
        //onClick listener
        binding.header.setOnClickListener(OnClickHandler(this, 1))
        binding.tvMyDeals.setOnClickListener(OnClickHandler(this, 2))
        binding.browseDealsBtn.setOnClickListener(OnClickHandler(this, 3))
        val dealList: LiveData<MutableList<MerchantResult>> =
            viewModelLazy.value.savedDeals
        dealList.observe(
            viewLifecycleOwner
        ) {
            // Wraps the emitted list in MerchantOffers; vo then refers to that same list.
            val data = MerchantOffers()

            data.merchantResults = it
            var vo = data.merchantResults
            setNoDealsVisible(vo.isEmpty())
            val mLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView = binding.rvSavedDeals
            recyclerView.layoutManager = mLayoutManager

            // Cleared before each rebuild so a new emission replaces rows instead of appending to
            // them. These same list instances are handed to the new adapter and then filled by the
            // loop below, after the adapter is constructed.
            offers.clear()
            merchants.clear()
            savedDealAdapter = SavedDealAdapter(
                requireActivity(),
                merchants, offers,this
            )

            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
                requireActivity(), R.anim.list_alpha_anim
            )

            recyclerView.layoutAnimation = controller
            recyclerView.adapter = savedDealAdapter
            recyclerView.visibility = View.VISIBLE

            // The RecyclerView persists across emissions, so this guard keeps the ItemTouchHelper
            // and spacing decoration from being attached again every time the data changes.
            if (recyclerView.itemDecorationCount == 0) {
                val swipeActionListener = SwipeActionListener(this)

                val callback = SwipeCallback(swipeActionListener)
                // Stored in a field so the callback remains reachable outside this block.
                swipeCallback = callback
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(recyclerView)
                recyclerView.addItemDecoration(ItemSpacingDecoration(this))
            }
            // Collect only the saved offers, each paired with its merchant
            for (data in vo) {
                // For example, merchant A with offers [o1 saved, o2 unsaved, o3 saved] and
                // merchant B with null offers yields offers [o1, o3] and merchants [A, A]; B
                // contributes nothing.
                if(data.offers != null){
                    for (offer in data.offers!!){
                        // Comparing with true treats a null saved flag as unsaved.
                        if(offer.saved == true){
                            offers.add(offer)
                            merchants.add(data)
                        }
                    }
                }
            }
        }
    }


}
