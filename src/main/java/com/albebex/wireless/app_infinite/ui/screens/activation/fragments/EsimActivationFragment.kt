/*
 * Shows the result of eSIM provisioning. The activation flow's name decides which status LiveData
 * to watch. The screen then shows success at once, or observes that status. If there is neither a
 * status nor an earlier success, it hides progress and asks the activity to validate the
 * activation, then returns before any other view is filled.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.albebex.wireless.app_infinite.R

import databinding.FragmentEsimActivationBinding

import device.DeviceType

import kotlinx.coroutines.launch

import screens.ScreenName

import viewutils.showProgress

class EsimActivationFragment :
    ActivationBaseFragment<FragmentEsimActivationBinding>(FragmentEsimActivationBinding::inflate) {

    companion object {
        const val defaultIndex = 0

        /**
         * The immediate-success path and the status observer both call this, so they end in the
         * same state: progress hidden, checkmark, success text and buttons shown.
         */
        fun showSuccessState(binding: FragmentEsimActivationBinding) {
            binding.progressBar.isVisible = false
            binding.checkmark.isVisible = true
            binding.statusText.setText(R.string.activation_humor_pop_up_successful)
            binding.buttonsLayout.isVisible = true
        }
    }

    override val screen: ScreenName = ScreenName.ActivationESimActivation

    override fun shouldShowBackButton() = false

    override fun onViewBound(binding: FragmentEsimActivationBinding, savedInstanceState: Bundle?) {
        val phoneNumberA = viewModel().phoneNumber()

        // Only a flow named exactly "changePhone" reads the change-phone status. Any other name,
        // or a null activationFlow, uses the regular activation status.
        val testFlow = activationActivity().activationFlow?.flowName() == "changePhone"
        val provisioningStatusResult: LiveData<Boolean>? = when {
            testFlow -> viewModel().changePhoneActivationStatus
            else -> viewModel().activationStatus
        }

        val humorProvisioningSuccessful = viewModel().humorProvisioningSuccessful

        // On this early-return path the device image, title and button listeners below are never
        // set. The validation coroutine runs in the activity's lifecycleScope, so it is tied to
        // the activity's lifecycle rather than to this view.
        if (provisioningStatusResult == null && !humorProvisioningSuccessful) {
            showProgress(false)
            val activity = activationActivity()
            activity.lifecycleScope.launch {
                activity.validateEsimActivationStatus()
            }
            return
        }

        // No else branch, so a new DeviceType needs a success drawable here before this compiles.
        when (viewModel().deviceType()) {
            DeviceType.APPLE -> R.drawable.ic_esim_success_apple
            DeviceType.PIXEL -> R.drawable.ic_esim_success_pixel
            DeviceType.MOTOROLA -> R.drawable.ic_esim_success_motorola
            DeviceType.CELERO -> R.drawable.ic_esim_success_celero
            DeviceType.SAMSUNG -> R.drawable.ic_esim_success_samsung
            DeviceType.OTHER_ANDROID -> R.drawable.ic_esim_success_default
        }.let { icon -> binding.deviceImage.setImageResource(icon) }

        // A blank number picks the title without a phone; otherwise the number is put into the
        // title.
        binding.title.text =
            if (phoneNumberA.isBlank()) getString(R.string.activation_humor_pop_up_title_without_phone)
            else getString(R.string.activation_humor_pop_up_title, phoneNumberA)

        binding.helpButton.setOnClickListener {
            activationActivity().onEsimChatWithSalesClicked()
        }

        binding.cancelButton.setOnClickListener {
            onSecondAction()
        }

        // An earlier success takes priority, so no observer is attached even when a status
        // LiveData exists.
        if (humorProvisioningSuccessful) {
            showSuccessState(binding)
        } else if (provisioningStatusResult != null) {
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // False only swaps in the timeout text and leaves the progress bar and hidden buttons
            // as they are; true runs showSuccessState.
            provisioningStatusResult.observe(viewLifecycleOwner) {
                if (!it) {
                    binding.statusText.setText(R.string.activation_humor_provisioning_timeout)
                } else {
                    showSuccessState(binding)
                }
            }
        }
    }
}
