/*
 * Builds the final data-setup screen of activation, with two layouts chosen by whether the view
 * model reports an eSIM. For an eSIM, the header, description and button text come from fixed
 * strings, and only the generic support button is shown. Otherwise, DateParser builds the
 * description from the fragment, and the download, Android support and manual-setup views appear.
 * Each button gets a FinishDataSetupClickListener with its own index: 0 for download, 1 for
 * support, 2 for continue.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import L4.FinishDataSetupBinding

import M4.RemoteConfig

import Y4.DateParser

import Z4.FinishDataSetupClickListener
import Z4.FinishDataSetupLayout
import Z4.ActivationFragment

import android.os.Bundle

import androidx.core.view.isVisible

import com.albebex.wireless.app_infinite.R

import org.koin.android.ext.android.inject

import t4.Screen

internal class FinishDataSetupFragment : ActivationFragment<FinishDataSetupBinding>(FinishDataSetupLayout) {

    private val remoteConfig: RemoteConfig by inject()

    override val screen = Screen.ActivationFinishDataSetup

    override fun FinishDataSetupBinding.bindView(savedInstanceState: Bundle?) {
        val isESIM = viewModel.isESim()
        if (isESIM) {
            header.setText(R.string.screen_activation_finish_data_setup_header_esim)
            description.setText(R.string.screen_activation_finish_data_setup_description_esim)
            continueButton.setText(R.string.finish)
        } else {
            header.setText(R.string.screen_activation_finish_data_setup_header_non_esim)
            description.text = DateParser.dataSetupDescription(this@FinishDataSetupFragment)
            continueButton.setText(R.string.app_setting_title)
            downloadConfigAppButton.setOnClickListener(FinishDataSetupClickListener(this@FinishDataSetupFragment, 0))
        }
        // These four visibility lines mirror the branch above. For example, isESIM false shows
        // download, Android support and the manual message, and hides contactSupportButton.
        downloadConfigAppButton.isVisible = !isESIM
        contactSupportButton.isVisible = isESIM
        contactSupportAndroidButton.isVisible = !isESIM
        manualSetupMessage.isVisible = !isESIM

        // Only the support button that is visible for this case gets the index 1 listener; the
        // hidden one gets none from this method.
        when {
            isESIM -> contactSupportButton
            else -> contactSupportAndroidButton
        }.setOnClickListener(FinishDataSetupClickListener(this@FinishDataSetupFragment, 1))

        continueButton.setOnClickListener(FinishDataSetupClickListener(this@FinishDataSetupFragment, 2))
    }
}
