/*
 * Shows where to find the eSIM on the device, picking an instruction text and a matching picture
 * from the view model's DeviceType. Neither when has an else branch, so the compiler requires
 * every DeviceType case to be listed in both. Adding a type forces both mappings to be updated
 * together. The next and back buttons get listener indices 0 and 1.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.HowToFindEsimBinding

import P4.DeviceType

import Z4.HowToFindEsimLayout
import Z4.HowToFindEsimClickListener
import Z4.ActivationFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import t4.Screen

internal class HowToFindEsimFragment : ActivationFragment<HowToFindEsimBinding>(HowToFindEsimLayout) {

    override val screen = Screen.ActivationHowToFindESim

    override fun HowToFindEsimBinding.bindView(savedInstanceState: Bundle?) {
        // deviceType() is read separately here and for the image below. The pairs do not line up
        // by name alone: TYPE_3 uses the "new_2st" text with the "bottom_new" image, while TYPE_5
        // uses the "new_1st" text with the "top_new" image.
        description.setText(
            when (viewModel.deviceType()) {
                DeviceType.TYPE_1 -> R.string.screen_how_to_find_esim_description_bottom_older
                DeviceType.TYPE_2 -> R.string.screen_how_to_find_esim_description_bottom_android
                DeviceType.TYPE_3 -> R.string.screen_how_to_find_esim_description_bottom_new_2st
                DeviceType.TYPE_4 -> R.string.screen_how_to_find_esim_description_bottom
                DeviceType.TYPE_5 -> R.string.screen_how_to_find_esim_description_bottom_new_1st
                DeviceType.TYPE_6 -> R.string.screen_how_to_find_esim_description_top_android
            }
        )
        imageView.setImageResource(
            when (viewModel.deviceType()) {
                DeviceType.TYPE_1 -> R.drawable.ic_how_to_find_esim_bottom_older
                DeviceType.TYPE_2 -> R.drawable.ic_how_to_find_esim_bottom_android
                DeviceType.TYPE_3 -> R.drawable.ic_how_to_find_esim_bottom_new
                DeviceType.TYPE_4 -> R.drawable.ic_how_to_find_esim_bottom
                DeviceType.TYPE_5 -> R.drawable.ic_how_to_find_esim_top_new
                DeviceType.TYPE_6 -> R.drawable.ic_how_to_find_esim_top_android
            }
        )
        buttonNext.setOnClickListener(HowToFindEsimClickListener(this@HowToFindEsimFragment, 0))
        backButton.setOnClickListener(HowToFindEsimClickListener(this@HowToFindEsimFragment, 1))
    }
}
