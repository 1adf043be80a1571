/*
 * Shows the SIM insertion instructions with no view binding of its own. On every resume it also
 * reports Screen.ActivationHowToInsertSim to analytics, a name distinct from its own screen
 * property.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.InsertSimInstructionBinding

import Z4.InsertSimInstructionLayout
import Z4.ActivationFragment

import t4.Screen

internal class InsertSimInstructionFragment :
    ActivationFragment<InsertSimInstructionBinding>(InsertSimInstructionLayout) {

    override val screen = Screen.ActivationInsertSimInstruction

    override fun onResume() {
        super.onResume()
        analytics().trackScreen(Screen.ActivationHowToInsertSim, null)
    }
}
