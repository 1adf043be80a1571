/*
 * Informational dialog whose only button dismisses it. It first checks four child views in a fixed
 * order and throws a NullPointerException naming the first absent one. It extends DialogFragment
 * directly rather than BaseDialogFragment, and the icon ID comes from R.id while the other IDs are
 * numeric literals.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import X4.DependencyFactory
import com.albebex.wireless.app_infinite.R
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import s4.dialogInflater

class PortInAlreadyInProgressDialog : DialogFragment() {

    /**
     * Built once on first read under a lock, so concurrent first accesses share one instance.
     */
    val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 20))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = dialogInflater().inflate(2131558608, null, false)
        // Tracks the required child view currently being looked up, for the error message
        var missingViewId = 2131362192
        val okButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362192)
        if (okButton != null) {
            // The cast runs only after the ok button is found.
            val layout = view as ConstraintLayout
            missingViewId = R.id.infinite_dialog_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.infinite_dialog_icon) != null) {
                missingViewId = 2131362722
                if (ViewBindings.findChildViewById<TextView>(view, 2131362722) != null) {
                    missingViewId = 2131363327
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363327) != null) {
                        okButton.setOnClickListener { dismiss() }
                        val dialog = Dialog(requireContext(), 2132083044)
                        dialog.setContentView(layout)
                        // Tapping outside the dialog cancels it, which has the same effect as
                        // tapping the ok button.
                        dialog.setCanceledOnTouchOutside(true)
                        return dialog
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
