/*
 * Shows the inbox notification list. onViewCreated resolves the required views and builds the
 * screen binding. It then sets up the toolbar, asks the view model to refresh, and wires an
 * adapter whose read and delete callbacks route back into the view model. Each emission of
 * viewModel.notifications is submitted to the adapter and schedules one scroll back to the top on
 * the view lifecycle scope. A screen view is tracked on every resume.
 */
package com.albebex.wireless.boostone.ui.screens.notifications

import adapters.NotificationsAdapter
import adapters.SwipeToDeleteCallback
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bindings.EmptyStateBinding
import bindings.ScreenBinding
import databinding.ToolbarBinding
import bindings.ShimmerBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.setupToolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.moengage.inbox.core.model.InboxMessage
import inbox.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notificationlist.NotificationsDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.Screen
import views.ViewFinder

class NotificationsFragment : Fragment(R.layout.fragment_notifications) {

    private val tracker: AnalyticsTracker by inject()
    private val viewModel: NotificationsViewModel by viewModel()

    /**
     * Tracking here rather than in onViewCreated records a screen view each time the fragment
     * returns to the foreground, not only when its view is first built.
     */
    override fun onResume() {
        super.onResume()

        tracker.trackScreen(Screen.Notifications, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up the required views; yields the id of the first one that is missing
        val missingId = run {
            val emptyView = ViewFinder.findChildViewById(2131362416, view) ?: return@run 2131362416
            // Children of the empty-state view throw at once with their own resource name instead
            // of yielding an id, because the message is built from the empty view's resources.
            if (ViewFinder.findChildViewById(2131362590, emptyView) as ImageView? == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + emptyView.resources.getResourceName(2131362590)
                )
            }
            if (ViewFinder.findChildViewById(2131362656, emptyView) as TextView? == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + emptyView.resources.getResourceName(2131362656)
                )
            }
            val emptyStateBinding = EmptyStateBinding(emptyView as ConstraintLayout, 1)
            val recyclerView = ViewFinder.findChildViewById(2131362697, view) as RecyclerView? ?: return@run 2131362697
            // The container is only checked for presence; the result is discarded and not passed
            // into ScreenBinding.
            ViewFinder.findChildViewById(R.id.notifications_container, view) as FrameLayout? ?: return@run R.id.notifications_container
            val shimmerView = ViewFinder.findChildViewById(2131363200, view) ?: return@run 2131363200
            val shimmerBinding = ShimmerBinding(shimmerView as ShimmerFrameLayout, 1)
            val toolbarView = ViewFinder.findChildViewById(2131363408, view) ?: return@run 2131363408
            val toolbarBinding = ToolbarBinding.bind(toolbarView)

            val binding = ScreenBinding(
                view as ConstraintLayout,
                emptyStateBinding,
                recyclerView,
                shimmerBinding,
                toolbarBinding,
            )

            setupToolbar(toolbarBinding)

            // The refresh starts before the adapter and observer exist; its results reach the list
            // only through viewModel.notifications below.
            viewModel.refresh(requireContext())

            // Bound function references to this fragment; the adapter calls them with an
            // InboxMessage to mark it read or delete it.
            val adapter = NotificationsAdapter(::markNotificationRead, ::deleteNotification)

            adapter.registerAdapterDataObserver(NotificationsDataObserver(binding))

            recyclerView.adapter = adapter

            // Items are swipe-able
            val callback = SwipeToDeleteCallback { position: Int -> adapter.removeItem(position) }

            // Attach Swipe Callback to RecyclerView
            val touchHelper = ItemTouchHelper(callback)
            // The swipe callback only hands the swiped position to adapter.removeItem; it does not
            // call deleteNotification itself.
            touchHelper.attachToRecyclerView(recyclerView)

            // Job that brings the list back to the top after an update
            var scrollJob: Job? = null
            // Clearing scrollJob after the scroll runs means a finished job is not cancelled by
            // the next update.
            val scrollToTop: suspend CoroutineScope.() -> Unit = {
                recyclerView.scrollToPosition(0)
                scrollJob = null
            }

            // Handle data changes and visibility of views
            viewModel.notifications.observe(viewLifecycleOwner) { messages ->
                adapter.submitList(messages)
                // Cancelling a scroll still pending from the previous emission means back-to-back
                // updates leave at most one queued scroll. The job belongs to the view lifecycle
                // scope, so it is also cancelled when the view is destroyed.
                scrollJob?.cancel()
                scrollJob = viewLifecycleOwner.lifecycleScope.launch(block = scrollToTop)
            }
            // This returns from onViewCreated itself, not just the run block, so the throw below
            // runs only when a lookup yielded a missing id.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Marking read is done by upserting the message through the view model.
     */
    private fun markNotificationRead(message: InboxMessage) {
        viewModel.upsertInboxMessage(message)
    }

    private fun deleteNotification(message: InboxMessage) {
        viewModel.deleteNotification(message)
    }
}
