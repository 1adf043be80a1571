/*
 * Shows the notification settings in a list and sends each change to the view model. On view
 * creation it looks up each required child view, sets up the toolbar and adapter, and merges three
 * view-model streams into one state. That state drives the shimmer, the description text and the
 * list. If a required view is missing, setup stops and an exception names its resource. Screen
 * tracking runs on each start, apart from view setup.
 */
package com.albebex.wireless.boostone.ui.screens.notificationsettings

import adapters.NotificationSettingsAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.ToolbarBinding
import bindings.SettingsBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.notificationsettings.NotificationSetting
import com.albebex.wireless.boostone.ui.setupToolbar
import com.facebook.shimmer.ShimmerFrameLayout
import notificationprefs.NotificationSettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.Screen
import views.ViewFinder

class NotificationSettingsFragment : Fragment(R.layout.fragment_notification_settings) {

    private val tracker: AnalyticsTracker by inject()
    private val preferenceHelper: PreferenceHelper by inject()
    private val dataHelper: DataHelper by inject()
    private val viewModel: NotificationSettingsViewModel by viewModel()

    override fun onStart() {
        super.onStart()

        // This runs on every start, so coming back to the screen records it again, whether or not
        // the views were found.
        tracker.trackScreen(Screen.NotificationPreferences, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up the required views; yields the id of the first one that is missing
        val missingId = run {
            // Each lookup returns its own id early when the view is absent, so the exception below
            // names only the first missing view in this order.
            val container = ViewFinder.findChildViewById(2131362214, view) as LinearLayout? ?: return@run 2131362214
            val description = ViewFinder.findChildViewById(2131362879, view) as TextView? ?: return@run 2131362879
            val recyclerView = ViewFinder.findChildViewById(2131362882, view) as RecyclerView? ?: return@run 2131362882
            val root = view as LinearLayout
            val shimmer = ViewFinder.findChildViewById(2131362886, view) as ShimmerFrameLayout? ?: return@run 2131362886
            val toolbarView = ViewFinder.findChildViewById(2131363406, view) ?: return@run 2131363406
            val toolbarBinding = ToolbarBinding.bind(toolbarView)

            val binding = SettingsBinding(
                root,
                container,
                recyclerView,
                shimmer,
                toolbarBinding,
            )

            setupToolbar(toolbarBinding)

            // The adapter calls back through onSettingChange, so a changed item reaches the view
            // model without the fragment keeping any list state.
            val adapter = NotificationSettingsAdapter(::onSettingChange)

            recyclerView.adapter = adapter

            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false

            // Merges the settings, loading and error sources into one state
            val state = MediatorLiveData<Triple<List<NotificationSetting>?, Boolean?, String?>>()
            // These locals hold the latest value from each source, so every emission rebuilds the
            // whole triple; a source that has not emitted yet stays null.
            var settings: List<NotificationSetting>? = null
            var isLoading: Boolean? = null
            var error: String? = null
            // For example, if only isLoading has emitted true, the state becomes (null, true,
            // null).
            val update = { state.value = Triple(settings, isLoading, error) }
            state.addSource(viewModel.settings) { value ->
                settings = value
                update()
            }
            state.addSource(viewModel.isLoading) { value ->
                isLoading = value
                update()
            }
            state.addSource(viewModel.error) { value ->
                error = value
                update()
            }

            // Handle data changes and visibility of views
            state.observe(viewLifecycleOwner) { (currentSettings, loading, currentError) ->
                shimmer.isVisible = loading == true
                // A null error leaves the previous description text in place instead of clearing
                // it.
                currentError?.let { description.text = it }
                // The list is resubmitted on every state change, even when only the loading flag
                // or the error changed.
                adapter.submitList(currentSettings)
            }
            // Returning here skips the throw, so only an early return@run reaches it.
            return
        }
        // getResourceName turns the missing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun onSettingChange(setting: NotificationSetting) {
        // The setting goes straight to the view model; the fragment updates nothing itself.
        viewModel.onSettingChange(setting)
    }
}
