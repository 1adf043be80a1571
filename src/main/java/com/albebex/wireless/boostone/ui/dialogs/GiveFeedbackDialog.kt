/*
 * Asks whether the user wants to give feedback and reports YES or NO through the shared
 * DialogViewModel. Each button posts its result first and then dismisses the dialog.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogGiveFeedbackBinding
import org.koin.android.ext.android.inject
import uiutils.DateUtils

class GiveFeedbackDialog : BaseDialogFragment() {

    private val viewModel: DialogViewModel by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val localBinding = DialogGiveFeedbackBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        localBinding
                .giveFeedbackYes
                .setOnClickListener {
                    viewModel.resultAvailable(GiveFeedbackDialogResult.YES)
                    dialog?.dismiss()
                }

        localBinding
                .giveFeedbackNo
                .setOnClickListener {
                    viewModel.resultAvailable((GiveFeedbackDialogResult.NO))
                    dialog?.dismiss()
                }

        // Closing the dialog with an outside touch posts neither answer, so the view model's
        // observers may get no result at all.
        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }
}
