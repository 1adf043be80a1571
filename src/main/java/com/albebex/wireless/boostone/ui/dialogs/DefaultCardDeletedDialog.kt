/*
 * Offers two choices after a default card is deleted and reports the chosen one through the shared
 * DialogViewModel. Each button posts its result to the view model before it dismisses the dialog.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogDefaultCardDeletedBinding
import org.koin.android.ext.android.inject
import uiutils.DateUtils

class DefaultCardDeletedDialog : BaseDialogFragment() {

    private val viewModel: DialogViewModel by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val localBinding = DialogDefaultCardDeletedBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        localBinding
                .defaultCardDeletedOne
                .setOnClickListener {
                    // resultAvailable is called before dismiss, so the result is handed over while
                    // the dialog is still showing.
                    viewModel.resultAvailable(DefaultCardDeletedDialogResult.DIALOG_RESULT_ONE)
                    dialog?.dismiss()
                }

        localBinding
                .defaultCardDeletedTwo
                .setOnClickListener {
                    viewModel.resultAvailable((DefaultCardDeletedDialogResult.DIALOG_RESULT_TWO))
                    dialog?.dismiss()
                }

        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            // An outside touch closes the dialog without posting any result, so observers must
            // cope with getting no answer.
            setCanceledOnTouchOutside(true)
        }
    }
}
