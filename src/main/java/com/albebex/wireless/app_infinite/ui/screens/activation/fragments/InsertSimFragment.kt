/*
 * Sets up the insert-SIM step. The title and description come from the current AppVariant. The
 * main button's text and listener argument depend on whether the flow is a watch flow and on the
 * "check_sim_inserted" remote flag.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.InsertSimBinding

import V4.AppVariant

import X4.InsertSimClickListener

import Y4.ActivationViewModel

import Z4.InsertSimLayout
import Z4.ActivationFragment

import android.os.Bundle

import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

import t4.Screen

internal class InsertSimFragment : ActivationFragment<InsertSimBinding>(InsertSimLayout) {

    private val activationViewModel: ActivationViewModel by koinViewModel()

    override val screen = Screen.ActivationInsertSim

    override fun InsertSimBinding.bindView(savedInstanceState: Bundle?) {
        howToInsertSimButton.actionButton.setOnClickListener(
            com.dradalin.chatsdk.fragments.a_2(this@InsertSimFragment, 29)
        )

        title.setText(AppVariant.current().insertSimTitle)
        description.setText(AppVariant.current().insertSimDescription)

        val isWatchflow = activationViewModel.isWatchFlow()
        // This is true only for a non-watch flow with the flag on. For example, a watch flow gives
        // false whatever the flag says.
        val attachBeforeDial = !isWatchflow && activationViewModel.remoteConfig.getBoolean("check_sim_inserted")
        button.apply {
            if (!attachBeforeDial) {
                setText(2132017696)
            }
            // The listener gets the negation, so it receives true exactly when the button text was
            // replaced above.
            setOnClickListener(InsertSimClickListener(1, this@InsertSimFragment, !attachBeforeDial))
        }
    }
}
