/*
 * Shows the list of notification preferences and sends each change the user makes to the view
 * model through onSettingChange. The combined LiveData from the view model feeds the list. Each
 * emission stops and hides the shimmer and then replaces the adapter's list, and the screen view
 * is tracked on each start.
 */
package com.albebex.wireless.app_infinite.ui.screens.notificationsettings

import M4.AnalyticsTracker
import V5.NotificationSettingsScreen
import W4.NotificationSettingsAdapter
import Z3.RedeemCoinsPopupBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.albebex.wireless.app_infinite.ui.toolbar
import com.albebex.wireless.model.notificationsettings.NotificationSetting
import n5.NotificationSettingsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsFragment : Fragment(2131558616) {

  private val analyticsTracker: AnalyticsTracker by getKoin().inject()

  private val viewModel: NotificationSettingsViewModel by viewModel()

  companion object {
    const val defaultCode = 0
  }

  override fun onStart() {
    super.onStart()
    analyticsTracker.trackScreen(NotificationSettingsScreen.NotificationPreferences, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = RedeemCoinsPopupBinding.bind(view)
    toolbar(binding.header)
    val notificationSettingAdapter = NotificationSettingsAdapter(::onSettingChange)
    binding.settingsList.adapter = notificationSettingAdapter
    (binding.settingsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    // Stopping the shimmer before hiding it keeps its animation from running while it is
    // invisible.
    viewModel.combined().observe(viewLifecycleOwner) { settings ->
      binding.shimmer.stopShimmer()
      binding.shimmer.visibility = View.GONE
      notificationSettingAdapter.submitList(settings)
    }
  }

  /**
   * The adapter passes the changed setting here, and it goes to the view model unchanged.
   */
  private fun onSettingChange(setting: NotificationSetting) {
    viewModel.updateSetting(setting)
  }
}
