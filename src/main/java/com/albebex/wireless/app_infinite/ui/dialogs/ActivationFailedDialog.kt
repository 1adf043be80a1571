/*
 * Shows a fixed failure message whose one action button dismisses the dialog. It extends
 * DialogFragment directly and wraps the inflated layout in a themed Dialog that closes when the
 * user taps outside it.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogActivationFailedBinding

import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import s4.DialogHelper

class ActivationFailedDialog : DialogFragment() {
    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 2))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogActivationFailedBinding.inflate(DialogHelper.inflater(this))
        binding.actionButton.setOnClickListener { dismiss() }
        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
