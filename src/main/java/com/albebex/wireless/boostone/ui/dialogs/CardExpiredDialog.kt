/*
 * Warns about an expired card with two choices. The primary button just closes the dialog, while
 * the secondary button first opens customer care through BaseDialogFragment and then closes it.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker

import basedialog.BaseDialogFragment

import android.app.Dialog
import android.os.Bundle

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogCardExpiredBinding

import org.koin.android.ext.android.get

class CardExpiredDialog : BaseDialogFragment() {
  private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsTracker>()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogCardExpiredBinding.inflate(layoutInflater)
    binding.primaryCTA.setOnClickListener {
      dismiss()
    }
    binding.secondaryCTA.setOnClickListener {
      openCustomerCare()
      dismiss()
    }

    // A touch outside cancels the dialog, with the same result as the primary button.
    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }

}
