/*
 * Confirms a successful activation: it records an ActivationCompleted analytics event, then shows
 * the subscription's expiration date if one was passed in. The event is fired while the dialog is
 * being created, so every run of onCreateDialog tracks it again.
 */
package com.albebex.wireless.boostone.ui.dialogs

import basedialog.ActivationBaseDialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.DialogActivationSuccessBinding
import com.albebex.wireless.boostone.domain.model.subscription.Subscription

import analytics.AnalyticsTracker

import org.koin.android.ext.android.get

import tracking.ActivationScreen

import utils.DateUtils

import java.util.HashMap

class ActivationSuccessDialog : ActivationBaseDialog() {
  private val lazyViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AnalyticsTracker>()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val tracker = lazyViewModel.value
    val properties = HashMap<String, Any>()
    properties["web.webInteraction.userAccountActivated.value"] = 1
    tracker.trackEvent(ActivationScreen.ActivationCompleted, properties)

    // The safe cast yields null when the argument is missing or holds another Parcelable type, and
    // that case ends up hiding the expiry line.
    val subscription = arguments?.getParcelable<Parcelable>("subscription") as? Subscription
    val expirationDate = subscription?.expirationDate

    val binding = DialogActivationSuccessBinding.inflate(layoutInflater)
    binding.primaryCTA.setOnClickListener {
      // Close
      dismiss()
    }

    // isNullOrBlank treats null, an empty string and whitespace alike, so an expirationDate of "
    // " sets the expire view to GONE instead of formatting it.
    if (!expirationDate.isNullOrBlank()) {
      binding.expire.text = getString(R.string.dialog_positive_expire_text,
          DateUtils.formatDate(expirationDate, true))
    } else {
      binding.expire.visibility = View.GONE
    }

    return Dialog(requireContext(), R.style.CustomDialogStyle).apply {
      setContentView(binding.root)
      setCanceledOnTouchOutside(true)
    }
  }
}
