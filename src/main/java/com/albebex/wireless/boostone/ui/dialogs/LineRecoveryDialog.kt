/*
 * Tells the user about line recovery and offers one confirm button that only dismisses the dialog.
 * No result or state is produced.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogLineRecoveryBinding
import uiutils.DateUtils

class LineRecoveryDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val localBinding = DialogLineRecoveryBinding
                .inflate(DateUtils.inflaterOf(this), null, false)

        localBinding
                .confirmLineRecovery
                .setOnClickListener {
                    dialog?.dismiss()
                }

        // The fixed theme and the outside-touch dismissal match the sibling dialogs.
        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }
}
