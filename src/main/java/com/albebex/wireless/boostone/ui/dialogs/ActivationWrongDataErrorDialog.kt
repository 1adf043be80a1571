/*
 * Shows a wrong-data activation error dialog with a fixed layout. Its try-again button only
 * dismisses it, and a touch outside cancels it.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker

import basedialog.ActivationBaseDialog

import android.app.Dialog
import android.os.Bundle

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogActivationWrongDataErrorBinding

import org.koin.android.ext.android.get

class ActivationWrongDataErrorDialog : ActivationBaseDialog() {

  private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsTracker>()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogActivationWrongDataErrorBinding.inflate(layoutInflater)

    binding.tryAgain.setOnClickListener {
      // Close
      dismiss()
    }

    // The dialog is built directly with CustomDialogStyle, so the inflated layout's root becomes
    // its entire content.
    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }
}
