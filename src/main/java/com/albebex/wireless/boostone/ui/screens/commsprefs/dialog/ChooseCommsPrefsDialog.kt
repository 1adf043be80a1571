/*
 * Builds a two-button confirmation dialog. It inflates a layout and checks for its two buttons and
 * a TextView. Both buttons get a ChooseClickListener. The dialog is an AppDialog built directly
 * from the root LinearLayout, with no binding object.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import base.BaseDialog
import commsdialogs.ChooseClickListener
import dialogs.AppDialog
import dialogs.inflater
import producers.OwnerProducer
import viewmodels.ViewModelInitializer
import views.ViewFinder

class ChooseCommsPrefsDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = inflater(this).inflate(2131558613, null, false)

        // Looks up the required child views; a missing one fails with its resource name
        var missingId = 2131362068
        val noButton = ViewFinder.findChildView(2131362068, view) as MaterialButton?
        if (noButton != null) {
            missingId = 2131363443
            // The TextView is required to exist but is not used after this check.
            if ((ViewFinder.findChildView(2131363443, view) as TextView?) != null) {
                missingId = 2131363462
                val yesButton = ViewFinder.findChildView(2131363462, view) as MaterialButton?
                if (yesButton != null) {
                    val layout = view as LinearLayout
                    // Both buttons use the same listener class, and the second argument, 0 here
                    // and 1 for the other button, is the only difference between them.
                    yesButton.setOnClickListener(ChooseClickListener(this, 0))
                    noButton.setOnClickListener(ChooseClickListener(this, 1))
                    val context = requireContext()
                    // The second argument is passed unchanged to AppDialog along with the
                    // fragment's context.
                    val dialog: Dialog = AppDialog(context, 2132083043)
                    dialog.setContentView(layout)
                    // A tap outside the dialog window does not dismiss it, so the dialog stays
                    // open until code closes it.
                    dialog.setCanceledOnTouchOutside(false)
                    return dialog
                }
            }
        }
        // This point is reached only when a lookup above returned null, and missingId then holds
        // that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(13, this, OwnerProducer(this, 2)))
}
