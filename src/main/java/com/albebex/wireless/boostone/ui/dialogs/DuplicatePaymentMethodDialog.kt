/*
 * Shows a notice about a duplicate payment method with one button that only dismisses it. Nothing
 * is reported back and no state is kept.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogDuplicatePaymentBinding
import uiutils.DateUtils

class DuplicatePaymentMethodDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val localBinding = DialogDuplicatePaymentBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        localBinding
                .dismissPayment
                .setOnClickListener {
                    dialog?.dismiss()
                }

        // Uses the same fixed theme as the other dialogs here, and an outside touch dismisses it
        // just as the button does.
        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }
}
