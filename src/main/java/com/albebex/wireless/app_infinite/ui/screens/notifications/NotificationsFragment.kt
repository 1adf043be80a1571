/*
 * Shows the user's notifications as a swipeable list that is backed by the view model. Each start
 * asks the view model to load notifications. Delete, link and recommended-action taps from the
 * adapter go back to the view model, and swipes go to the adapter by position. Each emission of
 * the notifications LiveData hides the loading shimmer and submits the list. On the first emission
 * for each view, it also scrolls to the top.
 */
package com.albebex.wireless.app_infinite.ui.screens.notifications

import L4.NotificationsScreenBinding
import M4.AnalyticsTracker
import Q6.NotificationsViewModel
import W4.NotificationSwipeCallback
import W4.NotificationsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.app_infinite.ui.toolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import t4.AnalyticsScreen
import te.F0_2

class NotificationsFragment : Fragment(2131558617) {

  var job: F0_2? = null

  private val analyticsTracker: AnalyticsTracker by getKoin().inject()

  private val notificationsViewModel: NotificationsViewModel by viewModel()

  companion object {
    const val defaultCode = 0
  }

  override fun onResume() {
    super.onResume()
    // Tracked in onResume, so the screen is recorded every time the fragment returns to the
    // foreground.
    analyticsTracker.trackScreen(AnalyticsScreen.Notifications, null)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so notifications are requested again whenever the fragment becomes
    // visible; results arrive through the observer set up in onViewCreated.
    notificationsViewModel.loadNotifications()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = NotificationsScreenBinding.bind(view)
    this.toolbar(binding.header)
    val notificationsAdapter =
      NotificationsAdapter(
        onDeleteClicked = { notification -> notificationsViewModel.deleteNotification(notification) },
        onLinkClicked = notificationsViewModel::onLinkClicked,
        onRecommendedActionClicked = { action -> notificationsViewModel.onRecommendedAction(action) }
      )

    // onChanged fires only on a whole-data change, and then shows the empty state exactly when the
    // adapter holds zero items.
    notificationsAdapter.registerAdapterDataObserver(
      object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          binding.emptyState.root.isVisible = notificationsAdapter.itemCount == 0
        }
      }
    )
    binding.notificationsRecyclerView.adapter = notificationsAdapter
    // The callback turns a swipe into an adapter position, and the adapter decides what to do with
    // that item.
    ItemTouchHelper(NotificationSwipeCallback { position -> notificationsAdapter.onItemSwiped(position) })
      .attachToRecyclerView(binding.notificationsRecyclerView)

    // Local to this view, so a recreated view scrolls to the top again. The flag is checked again
    // inside the block because a second emission can launch another block before the first one has
    // run.
    var hasScrolledToTop = false
    val scrollToTop: suspend CoroutineScope.() -> Unit = {
      if (!hasScrolledToTop) {
        hasScrolledToTop = true
        binding.notificationsRecyclerView.scrollToPosition(0)
      }
    }
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and the
    // launched scroll is cancelled with the view's lifecycle scope.
    notificationsViewModel.notifications.observe(viewLifecycleOwner) { notifications ->
      binding.loadingShimmer.root.visibility = View.GONE
      notificationsAdapter.submitList(notifications)
      if (!hasScrolledToTop) {
        viewLifecycleOwner.lifecycleScope.launch(block = scrollToTop)
      }
    }
  }
}
