/*
 * Shows the pre-activation eSIM screen and picks its title and description from two facts: whether
 * the user already has a completed subscription, and whether a phone number is known. The swap row
 * opens an explanation of eSIM. The main button either sends devices without eSIM support to an
 * incompatibility screen, or records eSIM as the SIM type and ends this step.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationEsimPreActivationBinding
import E6.ActivationStatus
import activation.ActivationBaseFragment
import activationflow.ExitAction
import devices.SimSupport
import sim.SimType
import tracking.ActivationScreen

class EsimPreActivationFragment : ActivationBaseFragment<FragmentActivationEsimPreActivationBinding>(FragmentActivationEsimPreActivationBinding::inflate) {

    override val screen = ActivationScreen.ActivationNewNumberESim

    private val viewModel get() = activationViewModel()

    override fun FragmentActivationEsimPreActivationBinding.bindView(savedInstanceState: Bundle?) {
        val binding = this
        val phoneNumber = viewModel.phoneNumber()
        // True only when a subscription exists and its activation status is COMPLETED. Having no
        // subscription counts as being a new subscriber.
        val activeSubscriber = viewModel.subscription?.let { it.activationStatus == ActivationStatus.COMPLETED } ?: false
        val phoneNumberIsNull = phoneNumber.isBlank()

        // The two flags give four cases. For example, a completed subscription with a blank number
        // picks the existing-subscriber title that takes no number.
        binding.titleView.text =
            if (activeSubscriber && !phoneNumberIsNull) getString(R.string.device_activate_esim_title_existing_subscriber, phoneNumber)
            else if (activeSubscriber && phoneNumberIsNull) getString(R.string.device_activate_esim_title_existing_subscriber_no_better_half_flow)
            else if (!activeSubscriber && !phoneNumberIsNull) getString(R.string.activate_esim_title_new_subscriber, phoneNumber)
            else getString(R.string.activate_esim_title_new_null_subscriber)
        
        // Uses the same four cases as the title, so the title and the description always match.
        binding.descriptionView.text =
            if (activeSubscriber && !phoneNumberIsNull) getString(R.string.device_activate_modal_body_existing_subscriber, phoneNumber)
            else if (activeSubscriber && phoneNumberIsNull) getString(R.string.device_activate_modal_body_existing_subscriber_no_better_half_flow)
            else if (!activeSubscriber && !phoneNumberIsNull) getString(R.string.activation_pre_activation_description_new, phoneNumber)
            else getString(R.string.activation_pre_activation_description_new_null)

        binding.content.label.setText(R.string.device_activate_esim_swap_label)
        binding.content.container.setOnClickListener { showSwapDialog() }
        binding.button.setOnClickListener { setFlowNameByDeviceType() }
    }

    /** What an eSIM is, and what happens to the SIM card. */
    private fun showSwapDialog() = navigate(R.id.whatIsEsimFragment)

    /** The line is activated with an eSIM on this phone. */
    private fun setFlowNameByDeviceType() {
        // Physical-SIM-only devices stop here, so simType stays unchanged and the step is not
        // finished.
        if (viewModel.simSupport() == SimSupport.PHYSICAL_SIM_ONLY) return navigate(R.id.deviceIsNotEsimCompatibleFragment)
        // Set before finishStep so the step ends with eSIM already chosen.
        viewModel.simType = SimType.ESIM
        finishStep(ExitAction.SIM_TYPE_SELECTED)
    }
}
