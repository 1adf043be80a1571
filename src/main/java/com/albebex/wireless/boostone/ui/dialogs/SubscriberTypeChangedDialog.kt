/*
 * Shows a dialog saying the subscriber type changed, with the type's name in the title. Outside
 * touches do not close it; the OK button does. Every dismissal reaches onDismiss, which resolves
 * the lazy handler and reports it through onDialogDismissed.
 */
package com.albebex.wireless.boostone.ui.dialogs

import H5.SubscriptionProvider
import X5.DialogViewModelFactory
import basedialog.BaseDialogFragment
import helpers.DateUtils
import subscriber.SubscriberType

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import com.albebex.wireless.boostone.databinding.DialogSubscriberTypeChangedBinding

class SubscriberTypeChangedDialog : BaseDialogFragment() {

    /**
     * Built on first access, under a lock. The first access here is in onDismiss.
     */
    val subscriberTypeHandler = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DialogViewModelFactory(this, 4))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogSubscriberTypeChangedBinding.inflate(DateUtils.inflater(this))
        // PRE_PAID picks the first string. Any other current type, or none, picks the second.
        val subscriberType = getString(
            if (SubscriberType.current() == SubscriberType.PRE_PAID) 2132018422 else 2132018413
        )
        binding.title.text = getString(2132018335, subscriberType)
        binding.dialogSubscriberTypeChangedOkButton.setOnClickListener {
            dismiss()
        }

        return Dialog(requireContext(), 2132083042).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs before the handler is told.
        super.onDismiss(dialog)
        (subscriberTypeHandler.value as SubscriptionProvider).onDialogDismissed()
    }
}
