/*
 * Shows the last eSIM step of activation, which asks the user to confirm that the eSIM is
 * installed. It puts a device-specific top layout into a frame, chosen by the view model's device
 * type. The secondary button opens the phone dialer with the customer service number from remote
 * config. The back button ends the step with the ESIM_INSTALLED exit action. The view model is
 * looked up on every access, and Koin injects the config holder.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import androidx.core.view.isGone
import activation.ActivationBaseFragment
import activationflow.ExitAction
import android.content.Intent
import android.net.Uri
import config.RemoteConfigHolder
import org.koin.android.ext.android.inject
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationConfirmEsimInstalledBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import tracking.ActivationScreen

class ConfirmEsimInstalledFragment : ActivationBaseFragment<FragmentActivationConfirmEsimInstalledBinding>(FragmentActivationConfirmEsimInstalledBinding::inflate) {

    /**
     * A getter rather than a stored field, so activationViewModel() is called again on each read.
     */
    private val viewModel get() = activationViewModel()
    private val remoteConfigHolder: RemoteConfigHolder by inject()

    override fun FragmentActivationConfirmEsimInstalledBinding.bindView(savedInstanceState: Bundle?) {
        val viewBinding = this
        with(viewBinding) {
            // Clears any earlier top layout so that a repeat bind does not stack a second one in
            // the frame.
            topFrame.removeAllViews()
            // This `when` is used as a value and has no else branch, so a new ActivationDeviceType
            // value will not compile until it is given a layout here.
            val layoutFile = when (viewModel.deviceType) {
                ActivationDeviceType.APPLE -> R.layout.esim_first_time_finish_ios_top
                ActivationDeviceType.PIXEL -> R.layout.esim_first_time_finish_pixel_top
                ActivationDeviceType.MOTOROLA -> R.layout.esim_first_time_finish_motorola_top
                ActivationDeviceType.CELERO -> R.layout.esim_first_time_finish_mtk_top
                ActivationDeviceType.SAMSUNG -> R.layout.esim_first_time_finish_samsung_top
                ActivationDeviceType.OTHER_ANDROID -> R.layout.esim_first_time_finish_android_top
            }

            // The other-device button is hidden only for OTHER_ANDROID and shown for every named
            // brand.
            otherDeviceButton.isGone = viewModel.deviceType == ActivationDeviceType.OTHER_ANDROID
            // With attachToRoot set to true, the inflated layout is added straight into topFrame.
            layoutInflater.inflate(layoutFile, topFrame, true)

            secondaryButton.setOnClickListener { mtcCall() }
            backButton.setOnClickListener { backClicked() }
        }
    }

    override val screen = ActivationScreen.ActivationConfirmESimInstalled

    /** Calls support to install the eSIM. */
    private fun mtcCall() {
        // The number is read from remote config at tap time. ACTION_DIAL only fills in the dialer,
        // so no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + remoteConfigHolder.remoteConfig.getString("customer_service_number"))))
    }

    /** The eSIM is installed: on to finishing the setup. */
    private fun backClicked() = finishStep(ExitAction.ESIM_INSTALLED)
}
