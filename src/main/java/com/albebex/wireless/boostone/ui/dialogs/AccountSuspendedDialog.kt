/*
 * Builds an account-suspended dialog whose two buttons open customer care or the app store,
 * through helpers inherited from BaseDialogFragment, and then close it.
 */
package com.albebex.wireless.boostone.ui.dialogs

import basedialog.BaseDialogFragment

import android.app.Dialog
import android.os.Bundle

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogAccountSuspendedBinding

class AccountSuspendedDialog : BaseDialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogAccountSuspendedBinding.inflate(layoutInflater)
    binding.body.text = getString(R.string.please_call_customer_care_to_help_with_this_issue)
    binding.call.setOnClickListener {
      openCustomerCare()
      dismiss()
    }
    binding.subscribe.setOnClickListener {
      openAppStore()
      dismiss()
    }
    // A touch outside the dialog cancels it without opening either destination.
    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }
}
