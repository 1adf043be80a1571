/*
 * Fills a DiscountRowBinding layout with fixed title and message strings. Its confirm button
 * dismisses the fragment. DateUtils.dialogFor then builds the Dialog from the binding.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.os.Bundle
import basedialog.BaseDialogFragment
import bindings.DiscountRowBinding
import uiutils.DateUtils

class PaymentProcessingFailedDialog : BaseDialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?) = DiscountRowBinding.inflate(DateUtils.inflaterOf(this))
        .run {
            titleText.text = getString(2132018143)
            messageText.text = getString(2132018142)
        confirmButton.setOnClickListener {
            // This calls the DialogFragment's own dismiss(), not dialog?.dismiss() as the sibling
            // dialogs do.
            dismiss()
        }

            DateUtils.dialogFor(this@PaymentProcessingFailedDialog, this, true)
        }
}
