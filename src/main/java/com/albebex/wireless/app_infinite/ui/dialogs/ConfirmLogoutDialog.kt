/*
 * Asks the user to confirm logging out. The close and logout buttons each get a
 * LogoutClickListener, with codes 0 and 1, so what happens on each choice is decided in that
 * listener and not here. The three lazy properties are built under a lock only on first access,
 * and the dialog closes when the user taps outside it.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogConfirmlogoutBinding

import X4.BaseDialog
import X4.LazyInitializer
import X4.LogoutClickListener

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class ConfirmLogoutDialog : BaseDialog() {
    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 8))
    private val unusedAuthState by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 9))
    private val unusedSessionState by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 10))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogConfirmlogoutBinding.inflate(DialogHelper.inflater(this))

        binding.closeButton.setOnClickListener(LogoutClickListener(this, 0))
        binding.btnLogout.setOnClickListener(LogoutClickListener(this, 1))


        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog

    }

}
