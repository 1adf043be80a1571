/*
 * Sends an activation-completed analytics event, then shows a success dialog that names the
 * activated phone number when the caller supplied one. The number is read from a Subscription in
 * the fragment arguments. Without a usable number, the subtitle is hidden rather than left empty.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogActivationSuccessBinding

import M4.AnalyticsTracker

import X4.BaseSimpleDialog
import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.albebex.wireless.model.subscription.Subscription

import s4.DialogHelper

import t4.AnalyticsEvent

class ActivationSuccessDialog : BaseSimpleDialog() {
    private val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 3))

    /**
     * The event is sent from onCreateDialog, so it fires each time the dialog is created,
     * including when the fragment is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tracker = analyticsTracker as AnalyticsTracker
        val params = HashMap<String, Any>()
        params["web.webInteraction.userAccountActivated.value"] = 1
        tracker.track(AnalyticsEvent.ActivationCompleted, params)

        // The safe cast yields null if the key is missing or holds another Parcelable type, so a
        // call with no arguments gives a null msisdn.
        val subscription = arguments?.getParcelable<Parcelable>("subscription") as? Subscription
        val msisdn = subscription?.msisdn

        val binding = DialogActivationSuccessBinding.inflate(DialogHelper.inflater(this))
        binding.completeButton.setOnClickListener { dismiss() }

        // A null, empty or whitespace-only msisdn, such as "  ", takes the else branch and removes
        // the subtitle from the layout.
        if (!msisdn.isNullOrBlank()) {
            binding.subtitle.text = getString(
                2132017469,
                DialogHelper.formatPhone(msisdn, true)
            )
        } else {
            binding.subtitle.visibility = View.GONE
        }
        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
