/*
 * Shows the user's notification history, fetched from the notification repository in a coroutine
 * tied to the view lifecycle, either as a swipeable RecyclerView list or as an empty state whose
 * texts come from a bundled sample JSON asset. The list loads once when the view is created and
 * loads again on every local "Notification_Data" broadcast. The receiver is registered in onStart
 * and unregistered in onStop, so broadcasts sent while the fragment is stopped trigger no reload.
 * onResume recolors the status bar and logs an analytics event. For a delinquent account it also
 * shows a pay-now banner and hides the browse button.
 */
package com.albebex.wireless.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.ui.activities.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import ac.ComposeUtils
import dh.AppContext
import i9.FragmentNotificationsBinding
import ja.AccountInfo
import m9.AnalyticsTracker2
import m9.NotificationRepository
import ma.NotificationsAdapter
import ma.SavedDealSwipeCallback
import na.BaseBindingFragment
import na.NotificationClickListener
import na.NotificationItemDecoration
import na.SwipeCallbackHandler
import o9.NotificationsResponse
import qa.AssetReader
import y7.AnalyticsEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class NotificationsFragment : BaseBindingFragment<FragmentNotificationsBinding>() {

    companion object {
        /**
         * Passed to NotificationClickListener by the empty-state browse button, while the
         * delinquent banner passes 1.
         */
        const val INDEX = 0
    }

    private var adapter: NotificationsAdapter? = null
    /**
     * Holds the RecyclerView that already has the swipe helper and decoration, so reloads on the
     * same view don't stack duplicates.
     */
    private var swipeAttachedTo: RecyclerView? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var shimmerLayoutView: ShimmerFrameLayout
    private lateinit var emptyView: ConstraintLayout

    private val analytics: AnalyticsTracker2 by inject()
    private val userProfile: AccountInfo by inject()
    private val notificationRepository: NotificationRepository by inject()
    /**
     * Any matching broadcast triggers a full reload; the intent's extras are never read.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            readNotificationsAndRender()
        }
    }

    /**
     * Replaced wholesale on each load, never modified in place.
     */
    private var notifications: List<NotificationHistoryDO> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
    }

    override fun onResume() {
        super.onResume()

        val hostActivity = requireActivity()
        val window = hostActivity.window
        val color = hostActivity.resources.getColor(R.color.header_color, context?.theme)

        // The status bar color set on the next line only takes effect while this window flag is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color

        analytics.trackEvent(AnalyticsEvent.NOTIFICATIONS)

        //check for delinquent user status
        if (userProfile.accountStatus.equals("DELINQUENT", ignoreCase = true)) {
            val homeActivity: HomeActivity = activity as HomeActivity
            homeActivity.setLinkText(
                binding.delinquentAccount.delinquentText,
                getString(R.string.pay_now)
            )
            // The banner is shown only when the account status matches "DELINQUENT" ignoring case,
            // so "delinquent" also counts.
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener(
                NotificationClickListener(
                    this,
                    1
                )
            )
            // The empty-state browse button stays hidden here even though
            // readNotificationsAndRender still gives it a click listener.
            binding.browseBtn.visibility = View.GONE
        }
        // The config flag is checked on every resume, so the conversation status is fetched only
        // while "enable_asapp" is true.
        if (ComposeUtils.getConfig(AppContext.INSTANCE).getBoolean("enable_asapp"))
            ASAPP.instance.fetchConversationStatus()
    }

    override fun onStart() {
        super.onStart()
        // The action string must equal the one used by whatever sends the local broadcast, or no
        // reload happens.
        val intentFilter = IntentFilter("Notification_Data")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        binding.scrollView.bindScrollAndDivider(binding.divider.greyLine)

        readNotificationsAndRender()
    }

    private fun readNotificationsAndRender() {

        // The coroutine is cancelled when the view is destroyed, so the binding is only touched
        // while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            notifications = notificationRepository.getNotifications(userProfile)

            // The view references are reassigned on every load so they point at the current
            // binding after the view is recreated.
            recyclerView = binding.notificationRecyclerView

            recyclerView.itemAnimator = null
            shimmerLayoutView = binding.notificationShimmerFrameLayout
            emptyView = binding.notificationEmptyView
            if (notifications.isNotEmpty()) {
                // Each load builds a new adapter rather than updating the existing one.
                adapter = NotificationsAdapter(notifications)
                recyclerView.adapter = adapter
                shimmerLayoutView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE

                // Identity check: the first load attaches the helper, and a broadcast reload on
                // the same view skips it. After the view is recreated, the new RecyclerView
                // differs, so both are attached again.
                if (swipeAttachedTo !== recyclerView) {
                    val simpleItemTouchCallback =
                        SavedDealSwipeCallback(SwipeCallbackHandler(this@NotificationsFragment))

                    val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
                    itemTouchHelper.attachToRecyclerView(recyclerView)

                    recyclerView.addItemDecoration(
                        NotificationItemDecoration(
                            simpleItemTouchCallback,
                            this@NotificationsFragment
                        )
                    )
                    swipeAttachedTo = recyclerView
                }

            } else if (activity != null) {
                // Reached only when the list is empty and an activity is attached. With no
                // activity, nothing changes and the shimmer keeps showing.
                val json = AssetReader.readAsset(
                    "sampleNotification.json", activity
                )

                val ncr = Gson().fromJson(json, NotificationsResponse::class.java)
                // The first link label becomes the title and the second the description. If
                // appLinksList is null, both texts are set to null.
                binding.tvNoNotificationTitle.text =
                    ncr.appLinksList?.get(0)?.linkLabel
                binding.tvNoNotificationDescription.text =
                    ncr.appLinksList?.get(1)?.linkLabel
                binding.browseBtn.setOnClickListener(
                    NotificationClickListener(
                        this@NotificationsFragment,
                        INDEX
                    )
                )
                shimmerLayoutView.visibility = View.GONE
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates a new binding from layoutInflater on every read of this property.
     */
    override val inflateBinding: FragmentNotificationsBinding
        get() = FragmentNotificationsBinding.inflate(layoutInflater)
}
