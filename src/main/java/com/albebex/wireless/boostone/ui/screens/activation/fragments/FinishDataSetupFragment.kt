package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import androidx.core.view.isVisible
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationFinishDataSetupBinding

class FinishDataSetupFragment : ActivationBaseFragment<FragmentActivationFinishDataSetupBinding>(FragmentActivationFinishDataSetupBinding::inflate) {

    private val phoneNumberSource by lazy { (requireActivity().application as BoostOneApp).remoteConfigHolder }

    override val screen = ActivationScreen.ActivationFinishDataSetup

    override fun onBindView(binding: FragmentActivationFinishDataSetupBinding, savedInstanceState: Bundle?) {
        val isNewNumber = viewModel.isNewActivation()
        with(binding) {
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
                backButton.isVisible = !isNewNumber
                doneButton.isVisible = isNewNumber
                continueButton.isVisible = !isNewNumber
                subtitleView.isVisible = !isNewNumber
            }
            confirmButton.setOnClickListener { closeActivation() }
        }
    }
}
