/*
 * Tells the user that a smartwatch is already paired and names the pairing service, which is
 * picked by a boolean argument.
 */
package com.albebex.wireless.boostone.ui.dialogs

import basedialog.BaseDialogFragment

import android.app.Dialog
import android.os.Bundle

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogChangeSmartwatchBinding

class ChangeSmartwatchDialog : BaseDialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogChangeSmartwatchBinding.inflate(layoutInflater)
    // Comparing with == true makes a missing argument bundle count as false, and getBoolean also
    // returns false for an absent key. So only an explicit true selects service_google; anything
    // else selects service_gizmo_shop.
    val isCompanion = arguments?.getBoolean("IS_COMPANION_MODE_KEY") == true
    val pairedServiceName = getString(
        if (isCompanion) R.string.service_google else R.string.service_gizmo_shop
    )
    binding.body.text =
      getString(R.string.alt2_device_is_paired, pairedServiceName)

    binding.gotIt.setOnClickListener {
      dismiss()
    }

    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }
}
