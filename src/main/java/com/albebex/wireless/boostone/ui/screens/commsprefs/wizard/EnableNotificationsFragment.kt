/*
 * Asks the user to enable notifications during the comms-preferences wizard. onViewCreated wires
 * the header, keyboard handling and the progress indicator keyed by this screen's step index. It
 * also wires two buttons that share one listener type and differ only by an integer argument.
 * onStart runs on every start, so when notifications are already on at the system level it goes
 * straight to the permission check for all channels. That check uses a result callback that holds
 * both this fragment and the activity.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.wizard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentCommsprefsEnableNotificationsBinding
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import commsprefs.NotificationPermissionResult
import commsprefs.NotificationsClickListener
import layout.LayoutUtils
import notifications.NotificationChannels
import owner.ViewModelOwnerRef
import permissions.checkNotificationPermission
import producer.ViewModelProducer
import viewmodel.CommsPrefsViewModel

class EnableNotificationsFragment: Fragment(R.layout.fragment_commsprefs_enable_notifications) {

    private val viewModel: CommsPrefsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelProducer(3, this, ViewModelOwnerRef(this, 7))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val step = viewModel.stepIndex(javaClass)
        val binding = FragmentCommsprefsEnableNotificationsBinding.bind(view)
        ViewUtils.setupHeader(
                fragment = this,
                layout = binding.layoutHeader
        )
        LayoutUtils.setupKeyboard(binding.root)
        ViewUtils.setupProgress(
                progressIndicator = binding.progress,
                tag = step,
                errorFlow = viewModel.errors
        )
        binding.buttonEnable.setOnClickListener(NotificationsClickListener(this, 0))
        binding.buttonDecline.setOnClickListener(NotificationsClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // This is checked in onStart rather than onViewCreated so that a change made elsewhere,
        // such as in system settings, is picked up each time the screen comes back into view.
        if (viewModel.notificationHelper.notificationManager.areNotificationsEnabled()) {
            requireActivity().also {
                it.checkNotificationPermission(
                        viewModel = viewModel,
                        channel = NotificationChannels.ALL,
                        responseCallback = NotificationPermissionResult(1, this, it)
                )
            }
        }
    }
}
