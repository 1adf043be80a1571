/*
 * Shows an error dialog whose subtitle is a string resource filled in with the account's phone
 * number, formatted by DialogHelper.formatPhone. Its single button only dismisses the dialog.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogActivationErrorBinding

import M4.AccountInfo

import X4.BaseSimpleDialog
import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class ActivationErrorDialog : BaseSimpleDialog() {
    /**
     * This value is built on first access under a lock and then cached. It is cast to AccountInfo
     * where it is read, so its initializer must produce that type, or creating the dialog fails.
     */
    private val accountInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 1))

    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 0))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogActivationErrorBinding.inflate(DialogHelper.inflater(this))
        binding.subtitle.text = getString(
            2132017472,
            DialogHelper.formatPhone((accountInfo as AccountInfo).msisdn, true)
        )
        binding.actionButton.setOnClickListener { dismiss() }
        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
