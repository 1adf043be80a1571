/*
 * Shows a wrong-data error message whose one action button dismisses the dialog. It uses the
 * shared dialog theme and closes when the user taps outside it, and its lazy property is built
 * only on first read.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogActivationWrongDataBinding

import X4.BaseSimpleDialog
import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class ActivationWrongDataErrorDialog : BaseSimpleDialog() {
    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 4))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogActivationWrongDataBinding.inflate(DialogHelper.inflater(this))
        binding.actionButton.setOnClickListener { dismiss() }
        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog

    }
}
