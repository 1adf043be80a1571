/*
 * Shows a dialog whose banner text comes from a string resource and whose two buttons pass their
 * clicks to a shared DialogClickListener. The dialog is built directly with a fixed theme and
 * closes when the user taps outside it.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogAccountSuspendedBinding

import X4.BaseDialog
import X4.DialogClickListener

import Z6.ResourceStrings

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class AccountSuspendedDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAccountSuspendedBinding.inflate(DialogHelper.inflater(this))
        binding.textZipBanner.text = ResourceStrings.text(this, 2132017950)
        // Each button gets its own integer code (0 for close, 1 for btnUnirse) so that the one
        // listener class can tell which button was pressed.
        binding.btnCloseZip.setOnClickListener(
            DialogClickListener(
                this,
                0
            )
        )
        binding.btnUnirse.setOnClickListener(DialogClickListener(this, 1))
        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

}
