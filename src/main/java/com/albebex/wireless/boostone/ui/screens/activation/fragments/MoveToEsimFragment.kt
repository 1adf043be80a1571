/*
 * Shows the move-to-eSIM explanation screen, fills its subtitle from the activation view model's
 * carrier and goes back to the previous screen when the user continues.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationMoveToEsimBinding
import navigation.navigateBack

class MoveToEsimFragment :
    ActivationBaseFragment<FragmentActivationMoveToEsimBinding>(FragmentActivationMoveToEsimBinding::inflate) {

    private val viewModel get() = activationViewModel()

    override val screen = ActivationScreen.ActivationMoveToESim

    override fun FragmentActivationMoveToEsimBinding.bindView(savedInstanceState: Bundle?) {
        val carrier: String = viewModel.carrier
        // A carrier that is empty or only whitespace selects the generic subtitle, so the text
        // never shows an empty carrier name.
        if (carrier.isNotBlank()) {
            subtitleText.text = getString(R.string.move_esim_desc, carrier)
        } else {
            subtitleText.setText(R.string.move_esim_desc_simple)
        }

        continueButton.setOnClickListener {
            navigateBack(false)
        }
    }
}
