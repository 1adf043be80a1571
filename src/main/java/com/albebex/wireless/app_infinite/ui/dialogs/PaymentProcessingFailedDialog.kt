/*
 * Shows the generic error layout with a fixed title and message from string resources and a
 * confirm button that only dismisses, and buildDialog wraps the binding into the Dialog.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.ErrorDialogBinding
import X4.BaseDialogFragment
import android.app.Dialog
import android.os.Bundle
import s4.buildDialog
import s4.dialogInflater

class PaymentProcessingFailedDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ErrorDialogBinding.inflate(dialogInflater())

        with(binding) {
            titleText.text = getString(2132017849)
            messageText.text = getString(2132017848)
            confirmButton.setOnClickListener { dismiss() }
        }

        return buildDialog(binding, true)
    }
}
