/*
 * Shows the activation step that asks the user to update iOS before continuing. Every text on the
 * screen is filled with the device kind and the required version from remote config. The device
 * kind comes from the shared subscription: TABLET gets the tablet wording, and any other value
 * gets the phone wording. The confirmation checkbox controls the try-again button. Both buttons
 * leave the screen, one by navigating up and the other through the back dispatcher.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.BaseBindingFragment
import analytics.AnalyticsScreen
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.presentation.R
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationIosVersionBinding
import device.DeviceType
import org.koin.android.ext.android.inject
import remoteconfig.RemoteConfigRepository

class RequiredIosVersionFragment :
    BaseBindingFragment<FragmentActivationIosVersionBinding>(FragmentActivationIosVersionBinding::inflate) {

    override val screenName: AnalyticsScreen = AnalyticsScreen.ActivationUpdateYourIPhone

    private val remoteConfig: RemoteConfigRepository by inject()

    @Suppress("DEPRECATION")
    override fun FragmentActivationIosVersionBinding.bindView(savedInstanceState: Bundle?) {
        // The same value fills both the description and the checkbox text, so the two always show
        // one version.
        val currentVersion = remoteConfig.upToDateIosVersion

        // A null subscription or a null device type is not TABLET, so it falls through to the
        // phone wording below.
        val deviceType = sharedViewModel.subscription?.deviceType

        val isTablet = deviceType == DeviceType.TABLET

        val device = if (isTablet) getString(R.string.tablet) else getString(R.string.dish_wireless_phone)

        txtTitle.text =
            getString(R.string.activation_req_upd_update_device_message, device)
        txtDescription.text = getString(R.string.activation_req_upd_ios_your_device, device, currentVersion)
        btnUpdate.setText(
            if (isTablet) R.string.activation_option_update_dish_ipad else R.string.activation_option_update_dish_iphone
        )

        checkboxConfirmation.text = getString(R.string.activation_req_upd_confirm_os_version_helper, device, currentVersion)
        txtUpdateTutorial.text = getString(R.string.activation_req_upd_ios_to_update_your, device)
        btnTryAgain.text = getString(R.string.activation_req_upd_you_have_updated, device)

        checkboxConfirmation.setOnCheckedChangeListener { _, isChecked ->

            btnTryAgain.isEnabled = isChecked

        }

        btnUpdate.setOnClickListener {
            findNavController().navigateUp()
        }

        // Goes through the back dispatcher instead of navigateUp, so any registered back callbacks
        // run first.
        btnTryAgain.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
