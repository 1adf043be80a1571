/*
 * Shows the move-to-eSIM prompt. The description embeds the phone value, or falls back to a
 * generic title string when that value is blank, and the continue button gets listener index 0.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.MoveToEsimBinding

import Z4.MoveToEsimLayout
import Z4.MoveToEsimClickListener
import Z4.ActivationFragment

import android.os.Bundle

import com.albebex.wireless.app_infinite.R

import t4.Screen

internal class MoveToEsimFragment : ActivationFragment<MoveToEsimBinding>(MoveToEsimLayout) {

    override val screen = Screen.ActivationMoveToESim

    override fun MoveToEsimBinding.bindView(savedInstanceState: Bundle?) {
        val phoneNumber = viewModel.phoneModel()
        description.text = when {
            // The blank check keeps the formatted description from being built with an empty phone
            // value.
            phoneNumber.isBlank() -> getString(R.string.screen_activation_move_to_esim_title)
            else -> getString(R.string.screen_activation_move_to_esim_description, phoneNumber)
        }

        continueButton.setOnClickListener(
            MoveToEsimClickListener(this@MoveToEsimFragment,
                0))
    }
}
