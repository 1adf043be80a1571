/*
 * Shows a failed-payment dialog after the same ordered presence check of five views, with wording
 * chosen by the boolean argument "payment_failed_on_app_start_key". When the flag is true, the
 * title, the update button label and the message are replaced; otherwise only the message is set,
 * and the layout's own title and button text stay. The cancel button dismisses, and the update
 * button hands off to PaymentFailedClickListener with the same flag. Every call of onCreateDialog
 * records a BillPaymentFailed analytics event, so a recreated dialog records it again.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import M4.AnalyticsTracker
import X4.BaseDialogFragment
import X4.DependencyFactory
import X4.PaymentFailedClickListener
import Z6.StringResolver
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import s4.dialogInflater
import t4.AnalyticsEvent

class PaymentFailedDialog : BaseDialogFragment() {

    val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 19))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = dialogInflater().inflate(2131558607, null, false)
        // Tracks the required child view currently being looked up, for the error message
        var missingViewId = 2131361897
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361897)
        if (cancelButton != null) {
            // The cast happens only after the cancel button is found, so a missing cancel button
            // reports the missing view rather than a cast error.
            val layout = view as ConstraintLayout
            missingViewId = 2131362356
            val updateButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362356)
            if (updateButton != null) {
                missingViewId = 2131362571
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362571) != null) {
                    missingViewId = 2131362722
                    val messageText = ViewBindings.findChildViewById<TextView>(view, 2131362722)
                    if (messageText != null) {
                        missingViewId = 2131363327
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363327)
                        if (titleText != null) {
                            val paymentFailedOnStartUp =
                                arguments?.getBoolean("payment_failed_on_app_start_key") ?: false
                            if (paymentFailedOnStartUp) {
                                titleText.text = getString(2132017836)
                                updateButton.text = getString(2132017900)
                                // This message goes through StringResolver with the fragment,
                                // while the other strings use plain getString.
                                messageText.text = StringResolver.resolve(this, 2132017838)
                            } else
                                messageText.text = getString(2132017837)
                            cancelButton.setOnClickListener { dismiss() }
                            updateButton.setOnClickListener(PaymentFailedClickListener(0, this, paymentFailedOnStartUp))
                            (lazyDependency as AnalyticsTracker).track(AnalyticsEvent.BillPaymentFailed, null)
                            val dialog = Dialog(requireContext(), 2132083044)
                            dialog.setContentView(layout)
                            dialog.setCanceledOnTouchOutside(true)
                            return dialog
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
