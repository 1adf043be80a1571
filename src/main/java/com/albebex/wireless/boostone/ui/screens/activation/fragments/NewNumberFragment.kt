/*
 * Lets the user activate with a new number. The subtitle, hint and button text are chosen from the
 * device form, the SIM type and whether a carrier name is known. The button asks the
 * activity-scoped view model for a temporary id. The result goes to showTemporaryIdResult, which
 * clears the loading state and then shows a message screen, shows an error snackbar, or finishes
 * the step. Both error outcomes log a request-error analytics event.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import activationflow.ExitAction
import tracking.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationNewNumberBinding
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.ui.hideProgress
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import config.RemoteConfigHolder
import sim.SimType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import snackbar.SnackbarType
import snackbar.showSnackbar
import util.formatPhoneNumber
import activationflow.ActivationViewModel

class NewNumberFragment :
    ActivationBaseFragment<FragmentActivationNewNumberBinding>(FragmentActivationNewNumberBinding::inflate) {

    private val analyticsTracker: AnalyticsTracker by inject()
    private val featureFlags: RemoteConfigHolder by inject()
    private val viewModel: ActivationViewModel by activityViewModel()
    override val screen = ActivationScreen.ActivationNewNumber

    /**
     * Runs at construction, before any view exists, so the analytics context marks this screen as
     * the new-number flow.
     */
    init {
        contextData.add(
            mapOf(
                "web" to mapOf(
                    "webPageDetails" to mapOf("PortorNewNumberFlow" to "New Number")
                )
            )
        )
    }

    override fun FragmentActivationNewNumberBinding.bindView(savedInstanceState: Bundle?) {
        val carrier = viewModel.carrier
        val isCarrierGiven = carrier.isNotBlank()
        val isESim = viewModel.simType == SimType.ESIM
        val tablet = isTablet()

        // Only tablets get special text. For example, a tablet with an eSIM and no carrier gets
        // the eSIM tablet text, and a tablet with a physical SIM and no carrier falls through to
        // the general text, as every phone does.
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
            // Loading starts before the request and is cleared only in showTemporaryIdResult, so
            // the callback must always come back through it.
            activationActivity().setLoading(true)
            viewModel.temporaryId(true) { result ->
                showTemporaryIdResult(this@bindView, result)
            }
        }
    }

    /**
     * The order of the branches matters: the specific error code is checked before the reason, so
     * that code shows the message screen even when a reason is present.
     */
    private fun showTemporaryIdResult(b: FragmentActivationNewNumberBinding, data: ActivationResult?) {
        // The button and the activity loading state are reset before any branch, so every outcome
        // leaves the screen usable.
        b.button.hideProgress(R.string.activate, false, R.color.button_text)
        activationActivity().setLoading(false)
        when {
            // The customer-service number is formatted for the message screen but passed raw to
            // the snackbar below.
            data?.errorCode == "03-0013" -> activationActivity().navigateToMessage(
                getString(R.string.temp_id_gen_error_title),
                getString(
                    R.string.temp_id_gen_error_description,
                    formatPhoneNumber(featureFlags.remoteConfig.getString("customer_service_number"), false)
                )
            )

            // A null result also lands here, since its reason is null.
            data?.reason.isNullOrEmpty() -> showSnackbar(
                getString(
                    R.string.activation_new_number_general_error,
                    featureFlags.remoteConfig.getString("customer_service_number")
                ),
                SnackbarType.ERROR
            )

            else -> {
                // A non-empty reason with no matching error code counts as success; the return
                // skips the error event below.
                finishStep(ExitAction.ACTIVATION_STARTED)
                return
            }
        }

        // Reached only by the two error branches.
        analyticsTracker.logEvent(AnalyticsEvent.ACTIVATION_REQUEST_ERROR, null)
    }
}
