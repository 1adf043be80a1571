/*
 * Shows a payment-failure notice whose texts depend on a boolean argument that marks an attempt
 * made at app start. It logs BillPaymentFailed every time onCreateDialog runs. In the app-start
 * case the confirm button first sets a dismiss listener and then dismisses. That listener opens
 * AddCardActivity on the payments cards page and finishes this task's activities. In all other
 * cases both buttons only close the dialog.
 */
package com.albebex.wireless.boostone.ui.dialogs

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogPaymentFailedBinding
import events.ActivationScreen
import org.koin.android.ext.android.inject
import uiutils.DateUtils

class PaymentFailedDialog : BaseDialogFragment() {

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val localBinding = DialogPaymentFailedBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        // Missing arguments and a missing key both fall back to false, which selects the default
        // wording.
        val userAttemptedOnAppStart = arguments?.getBoolean("payment_failed_on_app_start_key", false) ?: false

        with(localBinding) {
            // In the app-start case the title and button label are replaced too. Otherwise only
            // the body text changes and the layout's own title and label stay.
            if (userAttemptedOnAppStart) {

                dialogTitle.text = getString(2132018125)
                confirmPaymentFailed.text = getString(2132018251)
                dialogText.text = getString(2132018127)
            } else {
                dialogText.text = getString(2132018126)
            }

            confirmPaymentFailedError
                    .setOnClickListener {
                        dialog?.dismiss()
                    }

            confirmPaymentFailed
                    .setOnClickListener {

                        if (userAttemptedOnAppStart) {
                            // The listener has to be set before dismiss() runs below, or the
                            // redirect would never fire. It is set only on a confirm click in the
                            // app-start case, so the error button and outside touches just close
                            // the dialog.
                            dialog?.setOnDismissListener {
                                requireActivity().startActivity(Intent(requireContext(), AddCardActivity::class.java).apply {
                                    putExtra(NAVIGATE, PAGE_PAYMENTS_CARDS)
                                })
                                // finishAffinity closes this activity and the ones below it in the
                                // task, so pressing back from the card screen does not come back
                                // here.
                                requireActivity().finishAffinity()
                            }
                        }

                        dialog?.dismiss()
                    }
            analyticsTracker.trackEvent(ActivationScreen.BillPaymentFailed, null)
        }

        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }
}
