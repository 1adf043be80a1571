/*
 * Shows an activation failure dialog whose title and body can be replaced through the fragment
 * arguments "title" and "message". The OK button and a touch outside both close it.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogActivationFailedBinding

import org.koin.android.ext.android.get

class ActivationFailedDialog : DialogFragment() {
  private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsTracker>()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogActivationFailedBinding.inflate(layoutInflater)
    // If the arguments are absent or a key is missing, the let block is skipped and the layout's
    // own text stays. An empty string still replaces it.
    arguments?.getString("title")?.let {
      binding.title.text = it
    }
    arguments?.getString("message")?.let {
      binding.body.text = it
    }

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
