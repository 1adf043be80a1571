/*
 * Uses the same card error layout as AddCardErrorDialog but keeps both buttons. Both go to one
 * PaymentErrorClickListener class, with code 0 for the close button and 1 for the action button.
 * DialogHelper.buildDialog builds the dialog itself.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.CardErrorBinding

import basedialog.BaseDialogFragment as BaseDialog
import X4.LazyInitializer
import X4.PaymentErrorClickListener

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class AddPaymentErrorDialog : BaseDialog() {
    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 5))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CardErrorBinding.inflate(DialogHelper.inflater(this))

        binding.closeButton.setOnClickListener(PaymentErrorClickListener(this, 0))
        binding.actionButton.setOnClickListener(PaymentErrorClickListener(this, 1))

        return DialogHelper.buildDialog(this, binding, true)
    }
}
