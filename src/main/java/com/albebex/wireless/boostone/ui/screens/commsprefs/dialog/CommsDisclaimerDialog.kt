/*
 * Builds a disclaimer dialog with yes and no buttons. It inflates a layout, confirms the two
 * buttons and a TextView exist, and puts them in a DisclaimerBinding rooted at a ScrollView. It
 * attaches a DisclaimerClickListener to each button and hands the binding to createDefaultDialog.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import base.BaseDialog
import commsdialogs.DisclaimerClickListener
import databinding.DisclaimerBinding
import dialogs.createDefaultDialog
import dialogs.inflater
import producers.OwnerProducer
import viewmodels.ViewModelInitializer
import views.ViewFinder

class CommsDisclaimerDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = inflater(this).inflate(2131558614, null, false)

        // Looks up the required child views; a missing one fails with its resource name
        var missingId = 2131362068
        val buttonNo = ViewFinder.findChildView(2131362068, view) as MaterialButton?
        if (buttonNo != null) {
            missingId = 2131363443
            // The TextView must exist, but the binding does not take it.
            if ((ViewFinder.findChildView(2131363443, view) as TextView?) != null) {
                missingId = 2131363462
                val buttonYes = ViewFinder.findChildView(2131363462, view) as MaterialButton?
                if (buttonYes != null) {
                    // The inflated root must be a ScrollView; any other root type makes this cast
                    // throw.
                    val binding = DisclaimerBinding(view as ScrollView, buttonNo, buttonYes)
                    // The two buttons differ only by the second argument, 0 for yes and 1 for no.
                    buttonYes.setOnClickListener(DisclaimerClickListener(this, 0))
                    buttonNo.setOnClickListener(DisclaimerClickListener(this, 1))
                    return createDefaultDialog(this, binding, 6)
                }
            }
        }
        // This line runs only after a failed lookup, and missingId names the view that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The delegate is not synchronized and is built on the first read of viewModel.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(14, this, OwnerProducer(this, 3)))
}
