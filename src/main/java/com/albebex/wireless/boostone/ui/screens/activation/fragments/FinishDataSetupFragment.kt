/*
 * Shows the last activation screen, telling the user to finish data setup. For a new number it
 * shows a done button that opens the wireless settings. For an existing number it shows a message
 * from ActivationMessageProvider with back and continue buttons, and continue opens the same
 * settings. In both cases the confirm button closes the activation and only its label differs.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import androidx.core.view.isVisible
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationFinishDataSetupBinding
import activation.ActivationBaseFragment
import android.content.Intent
import android.provider.Settings
import config.RemoteConfigHolder
import org.koin.android.ext.android.inject
import tracking.ActivationScreen

class FinishDataSetupFragment : ActivationBaseFragment<FragmentActivationFinishDataSetupBinding>(FragmentActivationFinishDataSetupBinding::inflate) {

    private val phoneNumberSource: RemoteConfigHolder by inject()
    private val viewModel get() = activationViewModel()

    override val screen = ActivationScreen.ActivationFinishDataSetup

    override fun FragmentActivationFinishDataSetupBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        val isNewNumber = viewModel.isNewActivation()
        with(binding) {
            // Inside this apply block, setText and text refer to bodyView, while the other views
            // come from the surrounding binding.
            bodyView.apply {
                if(isNewNumber) {
                    titleView.setText(R.string.activation_done_new_setup)
                    setText(R.string.activation_done_description_new_setup)
                    confirmButton.setText(R.string.activation_done_description_new_number_button)
                    doneButton.setOnClickListener { openDeviceConfiguration() }
                }
                else {
                    text = ActivationMessageProvider.getMessage(this@FinishDataSetupFragment)
                    titleView.setText(R.string.activation_done_title)
                    confirmButton.setText(R.string.closeActivationText)
                    backButton.setOnClickListener { onBackPressed() }
                    continueButton.setOnClickListener { openDeviceConfiguration() }
                }
                // Visibility is set for both cases at once: a new number shows only doneButton,
                // while an existing one shows the back button, the continue button and the
                // subtitle.
                backButton.isVisible = !isNewNumber
                doneButton.isVisible = isNewNumber
                continueButton.isVisible = !isNewNumber
                subtitleView.isVisible = !isNewNumber
            }
            confirmButton.setOnClickListener { closeActivation() }
        }
    }

    /** The phone's settings, to turn on the eSIM line's data. */
    private fun openDeviceConfiguration() = startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))

    /**
     * Goes through the activity's back dispatcher, so any registered back callbacks run just as
     * they would for a system back press.
     */
    private fun onBackPressed() = activationActivity().onBackPressedDispatcher.onBackPressed()

    private fun closeActivation() = exit()
}
