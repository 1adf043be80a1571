/*
 * Wraps a no-argument action in a function object that runs the action once per call.
 */
package com.albebex.wireless.ui.screens.perksmain

class PerksMainUnitAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
