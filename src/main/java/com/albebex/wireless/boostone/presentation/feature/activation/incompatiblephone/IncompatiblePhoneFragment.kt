/*
 * Shows the activation screen for an incompatible phone; its only wired action is the back button,
 * which calls returnHome.
 */
package com.albebex.wireless.boostone.presentation.feature.activation.incompatiblephone

import analytics.Screen
import android.os.Bundle
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationIncompatiblePhoneBinding

class IncompatiblePhoneFragment : BaseFragment<FragmentActivationIncompatiblePhoneBinding>(FragmentActivationIncompatiblePhoneBinding::inflate) {
    override val screen: Screen = Screen.ActivationIncompatiblePhone

    override fun onViewBound(binding: FragmentActivationIncompatiblePhoneBinding, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { returnHome() }
    }
}
