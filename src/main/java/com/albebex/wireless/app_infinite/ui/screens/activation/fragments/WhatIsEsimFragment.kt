/*
 * A fragment that supplies only its layout and activation step and has no binding logic.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import Z4.ActivationFragment
import Z4.WhatIsEsimLayout

import t4.ActivationStep

class WhatIsEsimFragment : ActivationFragment(WhatIsEsimLayout) {

    override val activationStep = ActivationStep.ActivationWhatIsESim
}
