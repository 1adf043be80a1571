/*
 * Tells the user that the device on their line has changed, and offers to reactivate or to
 * acknowledge and leave. onBindingReady reads the subscription and phone number from the
 * activation view model. If either is missing, it exits at once with IMEI_CHANGE_ACKNOWLEDGED and
 * renders nothing. Otherwise it fills the title, description and details card, and wires the
 * reactivate row to onDeviceChange.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import activationflow.ExitAction
import activationflow.PriceFormatter
import tracking.ActivationScreen
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationImeiChangedBinding
import com.albebex.wireless.boostone.ui.bindText
import com.albebex.wireless.boostone.ui.contextOf

class ImeiChangedFragment : ActivationBaseFragment<FragmentActivationImeiChangedBinding>(FragmentActivationImeiChangedBinding::inflate) {

  private val viewModel get() = activationViewModel()

  /**
   * No ActivationScreen is supplied for this fragment, unlike its siblings.
   */
  override fun activationScreen(): ActivationScreen? = null

  override fun onBindingReady(viewBinding: FragmentActivationImeiChangedBinding, savedInstanceState: Bundle?) {
    val binding = viewBinding as FragmentActivationImeiChangedBinding
    val subscription = viewModel.subscription
    val phoneNumber = viewModel.phoneNumber()
    // A blank number such as "  " is treated the same as null.
    if (subscription == null || phoneNumber.isNullOrBlank()) {
      exit(ExitAction.IMEI_CHANGE_ACKNOWLEDGED)
    } else {
      // The title string depends on whether the subscription is eSIM, and both variants embed the
      // phone number.
      binding.title.text = if (subscription.isEsim) getString(R.string.esim_device_change_title, phoneNumber) else getString(R.string.pspid_device_change_title, phoneNumber)
      binding.description.text = getString(R.string.device_change_description, phoneNumber)
      with(binding.details) {
        priceText.text = PriceFormatter.format(contextOf(), subscription.planName)
        icon.setImageResource(if (viewModel.isDeviceChanged()) R.drawable.ic_device else R.drawable.ic_sim_indicator)
        bindText(phoneNumberText, phoneNumber)
        bindText(deviceNameText, subscription.deviceName)
        bindText(dateText, viewModel.dateText())
        // This reads dateText's visibility after bindText has run on it, so it must stay below
        // that call.
        dateContainer.isVisible = dateText.isVisible
        divider.visibility = View.GONE
      }
      with(binding.esimPreActivation) {
        label.setText(R.string.device_change_reactivate)
        container.setOnClickListener { onDeviceChange() }
      }
      binding.button.setOnClickListener { exit(ExitAction.IMEI_CHANGE_ACKNOWLEDGED) }
    }
  }

  private fun onDeviceChange() {
    // useEsim picks between EID entry and number entry.
    navigate(if (viewModel.useEsim) ActivationScreen.ActivationEnterEid else ActivationScreen.ActivationEnterNumber, null)
  }

}
