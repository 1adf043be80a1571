/*
 * Tells the user a card has expired and offers two buttons, add card and close. Each is wired to
 * its own CardExpiredClickListener with code 0 or 1, so one listener class can tell them apart,
 * and the themed dialog closes when the user taps outside it.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.DialogCardExpiredBinding

import X4.BaseDialog
import X4.CardExpiredClickListener
import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle

import s4.DialogHelper

class CardExpiredDialog : BaseDialog() {
    private val unusedViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 6))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCardExpiredBinding.inflate(DialogHelper.inflater(this))

        binding.btnAddcard.setOnClickListener(CardExpiredClickListener(this, 0))
        binding.btnClose.setOnClickListener(CardExpiredClickListener(this, 1))

        val dialog = Dialog(requireContext(), 2132083044)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
