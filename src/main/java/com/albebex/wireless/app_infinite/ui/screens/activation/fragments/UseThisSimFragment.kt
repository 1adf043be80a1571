/*
 * Shows the SIM already tied to the subscription so the user can confirm it. The title names the
 * device, the ICCID is shown in groups, and the SIM image comes from the injected config. The user
 * can either go back to the SIM-type screen or continue to the next destination.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.UseThisSimBinding

import Z4.ActivationFragment
import Z4.UseThisSimLayout

import android.os.Bundle

import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.albebex.wireless.app_infinite.R

import D5.ActivationConfig

import V4.ConfigHolder

import org.koin.android.ext.android.inject

import t4.ActivationStep

class UseThisSimFragment : ActivationFragment(UseThisSimLayout) {

    override val activationStep = ActivationStep.ActivationUseThisSim

    private val viewModel: ConfigHolder by inject()

    override fun bindScreen(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as UseThisSimBinding

        val subscription = activationViewModel.subscription()

        // If the subscription, its device or its marketing name is null, the title uses the
        // error-body string instead.
        val device = subscription?.device?.marketingName ?:
            getString(R.string.config_provider_error_body)

        binding.title.text = getString(R.string.activation_use_this_sim_title, device)

        // chunked(4) turns "12345678901" into "1234 - 5678 - 901". A null subscription or ICCID
        // sets the text to null.
        binding.iccIdText.text = subscription?.iccId?.chunked(4)?.joinToString(" - ")

        binding.apply {
            // The cast needs the injected ConfigHolder to also be an ActivationConfig; otherwise
            // it throws ClassCastException while binding.
            simImage.setImageResource((viewModel as ActivationConfig).simCardImage)
        }

        binding.otherSimButton.setOnClickListener {
            findNavController()
                .navigate(R.id.action_simDiscoveryFragment_to_simTypeFragment)
        }

        binding.continueButton.setOnClickListener {
            findNavController()
                .navigate(R.id.next)
        }
    }
}
