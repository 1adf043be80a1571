/*
 * Shows eSIM installation instructions for the current device by inflating one layout per
 * DeviceType into a container. It also sends the two buttons to the base fragment's first and
 * second actions. The device type is read from the view model during each bind.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activationbase.ActivationBaseFragment

import android.os.Bundle

import androidx.core.view.isVisible

import com.albebex.wireless.app_infinite.R

import databinding.FragmentConfirmEsimInstalledBinding

import device.DeviceType

import screens.ScreenName

class ConfirmEsimInstalledFragment :
    ActivationBaseFragment<FragmentConfirmEsimInstalledBinding>(FragmentConfirmEsimInstalledBinding::inflate) {
    companion object {
        const val defaultIndex = 0
    }

    override val screen: ScreenName = ScreenName.ActivationConfirmESimInstalled

    override fun onViewBound(binding: FragmentConfirmEsimInstalledBinding, savedInstanceState: Bundle?) {
        binding.instructionsContainer.apply {
            // Clearing first keeps a second bind from stacking a second instruction layout under
            // the first.
            removeAllViews()
            // The when covers all six DeviceType values with no else, so adding a device type will
            // not compile until it is given a layout here.
            val layout = when (viewModel().deviceType()) {
                DeviceType.APPLE -> R.layout.layout_esim_activation_apple
                DeviceType.PIXEL -> R.layout.layout_esim_activation_pixel
                DeviceType.MOTOROLA -> R.layout.layout_esim_activation_motorola
                DeviceType.CELERO -> R.layout.layout_esim_activation_celero
                DeviceType.SAMSUNG -> R.layout.layout_esim_activation_samsung
                DeviceType.OTHER_ANDROID -> R.layout.layout_esim_activation_default
            }

            // The scroll background shows for every named brand and is hidden only for
            // OTHER_ANDROID, which is also the only type that gets the default layout.
            binding.scrollBackground.isVisible = viewModel().deviceType() != DeviceType.OTHER_ANDROID

            // Because attachToRoot is true, the layout is added straight into the instructions
            // container.
            layoutInflater.inflate(layout, this, true)
        }

        binding.primaryButton.setOnClickListener {
            onFirstAction()
        }

        binding.secondaryButton.setOnClickListener {
            onSecondAction()
        }
    }
}
