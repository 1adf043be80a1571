/*
 * Shows an activation error dialog whose message includes a date read from remote configuration.
 * The RemoteConfigHolder comes from Koin lazily, on first use inside onCreateDialog, and the
 * single OK button only dismisses the dialog.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker

import basedialog.ActivationBaseDialog

import android.app.Dialog
import android.os.Bundle

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogActivationErrorBinding

import org.koin.android.ext.android.get

import config.RemoteConfigHolder

import utils.DateUtils

class ActivationErrorDialog : ActivationBaseDialog() {
  private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsTracker>()
  }
  private val lazyErrorInfo = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<RemoteConfigHolder>()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogActivationErrorBinding.inflate(layoutInflater)

    val errorInfo = lazyErrorInfo.value
    // The remote "activation_date" value goes to DateUtils.formatDate with true, and the formatted
    // result fills the placeholder in the negative activation message.
    binding.body.text = getString(R.string.dialog_negative_activation_message,
        DateUtils.formatDate(errorInfo.remoteConfig.getString("activation_date"), true))

    binding.ok.setOnClickListener {
      // Close
      dismiss()
    }

    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }
}
