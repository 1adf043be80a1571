/*
 * Lets the user pick this device or a new device and reports the choice as a fragment result. Both
 * buttons send a Bundle under ARG_REQUEST_KEY whose FEATURE_NEW_DEVICE boolean carries the choice,
 * and any fragment-result listener registered for that key receives it. Nothing here navigates.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.WhichDeviceBinding

import Z4.ActivationFragment
import Z4.WhichDeviceLayout

import android.os.Bundle

import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding

import h4.WhichDeviceHolder

import org.koin.androidx.viewmodel.ext.android.viewModel

import t4.ActivationStep

class WhichDeviceFragment : ActivationFragment(WhichDeviceLayout) {

    private val viewModel: WhichDeviceHolder by viewModel()

    override val activationStep: ActivationStep = ActivationStep.ActivationWhichDevice

    override fun bindScreen(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as WhichDeviceBinding

        // "This device" sends false and "new device" sends true. Each click posts a fresh result
        // under the same key.
        binding.thisDeviceButton.setOnClickListener {
            val bundle = Bundle().apply { putBoolean(FEATURE_NEW_DEVICE, false) }
            setFragmentResult(ARG_REQUEST_KEY, bundle)
        }

        binding.newDeviceButton.setOnClickListener {
            val bundle = Bundle().apply { putBoolean(FEATURE_NEW_DEVICE, true) }
            setFragmentResult(ARG_REQUEST_KEY, bundle)
        }
    }
}
