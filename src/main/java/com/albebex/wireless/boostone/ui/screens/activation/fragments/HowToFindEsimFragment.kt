/*
 * Shows eSIM lookup instructions that depend on the device type from the view model, then lets the
 * user go on to EID entry or phone-number entry. bind reads the device type twice: once to pick
 * the description string and once to pick the illustration. The two picks stay in step only
 * because the branches match.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import analytics.ActivationScreen
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationHowToFindEsimBinding
import com.albebex.wireless.boostone.model.activation.DeviceType

class HowToFindEsimFragment : ActivationBaseFragment<FragmentActivationHowToFindEsimBinding>(FragmentActivationHowToFindEsimBinding::inflate) {

  override fun activationScreen() = ActivationScreen.ActivationHowToFindESim

  override fun bind(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
    val binding = viewBinding as FragmentActivationHowToFindEsimBinding
    // Both when expressions cover every DeviceType with no else branch. A new device type will not
    // compile until it gets a string here and a drawable below.
    binding.description.setText(
      when (viewModel.getDeviceType()) {
        DeviceType.IPHONE -> R.string.esim_how_to_find_iphone_number
        DeviceType.IPAD -> R.string.esim_how_to_find_ipad_number
        DeviceType.IWATCH -> R.string.esim_how_to_find_iwatch_number
        DeviceType.PIXEL -> R.string.esim_how_to_find_pixel_number
        DeviceType.SAMSUNG -> R.string.esim_how_to_find_samsung_number
        DeviceType.GENERIC -> R.string.esim_how_to_find_generic_number
      }
    )
    binding.imageView.setImageResource(
      when (viewModel.getDeviceType()) {
        DeviceType.IPHONE -> R.drawable.ic_how_to_find_esim_iphone
        DeviceType.IPAD -> R.drawable.ic_how_to_find_esim_ipad
        DeviceType.IWATCH -> R.drawable.ic_how_to_find_esim_iwatch
        DeviceType.PIXEL -> R.drawable.ic_how_to_find_esim_pixel
        DeviceType.SAMSUNG -> R.drawable.ic_how_to_find_esim_samsung
        DeviceType.GENERIC -> R.drawable.ic_how_to_find_esim_generic
      }
    )
    // button1 leads to EID entry and button2 to number entry, and neither passes arguments.
    binding.button1.setOnClickListener {
      navigate(ActivationScreen.ActivationEnterEid, null)
    }
    binding.button2.setOnClickListener {
      navigate(ActivationScreen.ActivationEnterNumber, null)
    }
  }

}
