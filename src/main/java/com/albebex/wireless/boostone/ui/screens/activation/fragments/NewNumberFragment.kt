package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import analytics.ActivationScreen
import android.os.Bundle
import androidx.compose.foundation.L0_2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationNewNumberBinding
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.ui.hideProgress
import config.FeatureFlags
import device.DeviceType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import snackbar.SnackbarType
import snackbar.showSnackbar
import tracking.AnalyticsTracker
import tracking.Events
import util.formatPhoneNumber
import viewmodel.ActivationViewModel

class NewNumberFragment :
    ActivationBaseFragment<FragmentActivationNewNumberBinding>(FragmentActivationNewNumberBinding::inflate) {

    private val analyticsTracker: AnalyticsTracker by inject()
    private val featureFlags: FeatureFlags by inject()
    private val sharedViewModel: ActivationViewModel by activityViewModel()
    override val screen = ActivationScreen.ActivationNewNumber

    init {
        contextData.add(
            mapOf(
                "web" to mapOf(
                    "webPageDetails" to L0_2.p("PortorNewNumberFlow", "New Number")
                )
            )
        )
    }

    override fun FragmentActivationNewNumberBinding.bindView(savedInstanceState: Bundle?) {
        val carrier = viewModel.carrier
        val isCarrierGiven = carrier.isNotBlank()
        val isESim = viewModel.deviceType == DeviceType.ESIM
        val tablet = isTablet()

        subtitleText.text = when {
            tablet && !isESim && isCarrierGiven -> {
                getString(R.string.new_number_sub_desc, carrier)
            }

            tablet && isESim && isCarrierGiven -> {
                getString(R.string.new_number_esim_sub_desc, carrier)
            }

            tablet && isESim && !isCarrierGiven -> {
                getString(R.string.new_number_esim_tablet_sub_desc)
            }

            else -> getString(R.string.new_number_desc)
        }

        val btnText = if (isESim) R.string.continueCTA else R.string.activate
        button.setText(btnText)
        description.setText(if (isESim) R.string.new_number_esim_hint else R.string.new_number_hint)

        button.setOnClickListener {
            activationHost().setLoading(true)
            viewModel.temporaryId(true) { result ->
                showTemporaryIdResult(this@bindView, result)
            }
        }
    }

    private fun showTemporaryIdResult(b: FragmentActivationNewNumberBinding, data: ActivationResult?) {
        b.button.hideProgress(R.string.activate, false, R.color.button_text)
        activationHost().setLoading(false)
        when {
            data?.errorCode == "03-0013" -> activationHost().showAlert(
                getString(R.string.temp_id_gen_error_title),
                getString(
                    R.string.temp_id_gen_error_description,
                    formatPhoneNumber(featureFlags.customerServiceNumber(), false)
                )
            )

            data?.reason.isNullOrEmpty() -> showSnackbar(
                getString(
                    R.string.activation_new_number_general_error,
                    featureFlags.customerServiceNumber()
                ),
                SnackbarType.ERROR
            )

            else -> activationHost().navigate(R.id.activationService1)
        }

        analyticsTracker.trackEvent(Events.ACTIVATION_REQUEST_ERROR)
    }
}
