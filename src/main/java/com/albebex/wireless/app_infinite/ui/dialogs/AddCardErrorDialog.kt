/*
 * Reuses the card error layout as a one-button dialog. The close button is hidden, which leaves
 * the dismissing action button as the only control, and DialogHelper.buildDialog assembles the
 * dialog.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.CardErrorBinding

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import s4.DialogHelper

class AddCardErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = CardErrorBinding.inflate(DialogHelper.inflater(this))

        binding.closeButton.visibility = View.GONE

        binding.actionButton.setOnClickListener {
            dismiss()
        }

        return DialogHelper.buildDialog(this, binding, true)
    }
}
