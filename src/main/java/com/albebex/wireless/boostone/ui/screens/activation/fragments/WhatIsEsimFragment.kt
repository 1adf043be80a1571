/*
 * Declares the what-is-eSIM activation step. It reports ActivationWhatIsESim as its tracking
 * screen and gives the base fragment an inflater for its layout, adding no view binding of its
 * own.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.albebex.wireless.boostone.databinding.FragmentActivationWhatIsEsimBinding
import activation.ActivationBaseFragment
import tracking.ActivationScreen

class WhatIsEsimFragment : ActivationBaseFragment<FragmentActivationWhatIsEsimBinding>(WhatIsEsimBindingInflater) {
    override val screen: ActivationScreen
        get() = ActivationScreen.ActivationWhatIsESim

    /**
     * A stateless singleton that adapts the generated inflate method to the function type the base
     * constructor takes.
     */
    private object WhatIsEsimBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationWhatIsEsimBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentActivationWhatIsEsimBinding = FragmentActivationWhatIsEsimBinding.inflate(p1, p2, p3)
    }
}
