/*
 * Drives the new-number step of activation. Subtitle and button texts are picked from whether the
 * SIM type is ESIM, whether the BYO SIM flag is on and whether the subscriber id is blank.
 * Continue either refreshes the selected account and then moves to device setup, or goes to the
 * incompatible-phone screen. setLoading keeps the button spinner and the host's loading state
 * together, and showActivationError turns an error into a dialog or message and logs a failure
 * event.
 */
package com.albebex.wireless.boostone.presentation.feature.activation.newnumber

import analytics.Screen
import android.os.Bundle
import base.BaseFragment
import com.albebex.wireless.boostone.presentation.databinding.FragmentActivationNewNumberBinding
import com.albebex.wireless.boostone.presentation.util.loading
import dialog.DialogRequest
import dialog.SomethingWentWrong
import host.ActivationHost
import model.ActivationError
import model.SimType
import org.koin.android.ext.android.inject
import services.AnalyticsService
import services.AppConfiguration
import tracking.EventName
import ui.remove1877WhiteSpace
import ui.showError

class NewNumberFragment : BaseFragment<FragmentActivationNewNumberBinding>(FragmentActivationNewNumberBinding::inflate) {
    private val analyticsLazy: AnalyticsService by inject()
    private val featureFlagsLazy: AppConfiguration by inject()
    override val screen: Screen = Screen.ActivationNewNumber

    /**
     * Adds the New Number flow tag to analyticsContext at construction, before any view is bound.
     */
    init {
        analyticsContext.add(
            mapOf("web" to mapOf("webPageDetails" to mapOf("PortorNewNumberFlow" to "New Number")))
        )
    }

    override fun onViewBound(binding: FragmentActivationNewNumberBinding, savedInstanceState: Bundle?) {
        val subscriberId = activationViewModel.subscriberId()
        val isBlankId = subscriberId.isBlank()
        val phoneSetup = activationViewModel.simType() == SimType.ESIM
        val byoSim = isByoSimEnabled

        // Example: BYO SIM on, non-ESIM, id "123" takes the first branch with the id formatted in;
        // BYO SIM on with non-ESIM and a blank id, or BYO SIM off, falls to the default text.
        val byoDescription = when {
            byoSim && !phoneSetup && !isBlankId -> {
                getString(2132018160, subscriberId)
            }
            byoSim && phoneSetup && !isBlankId -> {
                getString(2132018158, subscriberId)
            }
            byoSim && phoneSetup && isBlankId -> {
                getString(2132018159)
            }
            else -> {
                getString(2132018157)
            }
        }

        binding.subtitleText.text = byoDescription

        val remoteButton = if (phoneSetup) {
            2132017199
        } else {
            2132017798
        }

        val localButton = if (phoneSetup) {
            2132018156
        } else {
            2132018155
        }

        binding.continueButton.setText(remoteButton)
        binding.noteText.setText(localButton)

        binding.continueButton.setOnClickListener {
            // The flag is read again at click time rather than taken from byoSim captured at bind
            // time.
            if (isByoSimEnabled) {
                activationViewModel.refreshSelectedAccount {
                    setLoading(binding, false)
                    safeNavigate(NewNumberFragmentDirections.actionToDeviceSetup())
                }
                // Loading turns on after the refresh request is made; the callback turns it off
                // before navigating to device setup.
                setLoading(binding, true)
            } else {
                safeNavigate(NewNumberFragmentDirections.actionToIncompatiblePhone())
            }
        }
    }

    fun setLoading(binding: FragmentActivationNewNumberBinding, isLoading: Boolean) {
        binding.continueButton.loading(if (isLoading) {
            2132017806
        } else {
            2132017798
        }, isLoading)

        (requireActivity() as? ActivationHost)?.setLoading(isLoading)
    }

    fun showActivationError(binding: FragmentActivationNewNumberBinding, error: ActivationError?) {
        setLoading(binding, false)

        // Only this exact error code gets the dedicated dialog; a null error fails both checks and
        // reaches the else branch.
        val isPortFailure = error?.code == "03-0013"
        when {
            isPortFailure -> {
                dialogController.show(
                    DialogRequest(
                        title = getString(2132017222),
                        message = getString(2132017612, featureFlagsLazy.appId.remove1877WhiteSpace(false))
                    )
                )
            }
            // A non-empty message yields the generic dialog rather than showing that message text.
            !error?.message.isNullOrEmpty() -> {
                dialogController.show(SomethingWentWrong)
            }
            else -> {
                showError(getString(2132017231, featureFlagsLazy.appId))
            }
        }

        analyticsLazy.logFailed(EventName.ACTIVATION_REQUEST_ERROR)
    }
}
