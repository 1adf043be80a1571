/*
 * Shows SIM-insertion instructions with the back control hidden. On every resume it tracks
 * ActivationHowToInsertSim, which differs from the ActivationInsertSimInstruction value that
 * activationScreen returns.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import com.albebex.wireless.boostone.databinding.FragmentActivationInsertSimInstructionBinding

class InsertSimInstructionFragment : ActivationBaseFragment<FragmentActivationInsertSimInstructionBinding>(FragmentActivationInsertSimInstructionBinding::inflate) {

  override fun shouldShowBack() = false

  override fun activationScreen() = ActivationScreen.ActivationInsertSimInstruction

  override fun onResume() {
    super.onResume()
    analytics().trackScreen(ActivationScreen.ActivationHowToInsertSim, null)
  }

}
