/*
 * Builds a dialog from an inflated layout, but only after checking in a fixed order that five
 * child views exist. Each lookup sets missingViewId first, so when a lookup returns null the
 * nested ifs fall through to the throw with the ID of the first absent view. Both buttons get a
 * CloseClickListener bound to this fragment, told apart by the second argument.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import X4.BaseDialogFragment
import X4.CloseClickListener
import X4.DependencyFactory
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import s4.dialogInflater

class DefaultCardDeletedDialog : BaseDialogFragment() {

    /**
     * Built on first read under a lock, so threads racing on the first access share one instance.
     */
    val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 14))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = dialogInflater().inflate(2131558600, null, false)
        // Tracks the required child view currently being looked up, for the error message
        var missingViewId = 2131361887
        val editButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361887)
        if (editButton != null) {
            missingViewId = 2131362153
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362153)
            if (cancelButton != null) {
                val layout = view as ConstraintLayout
                missingViewId = 2131362571
                // The image view and the two text views below are only checked for presence; they
                // are not kept or changed.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362571) != null) {
                    missingViewId = 2131362722
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362722) != null) {
                        missingViewId = 2131363327
                        if (ViewBindings.findChildViewById<TextView>(view, 2131363327) != null) {
                            // The listener codes 0 and 1 are how the shared CloseClickListener
                            // class tells the two buttons apart.
                            cancelButton.setOnClickListener(CloseClickListener(this, 0))
                            editButton.setOnClickListener(CloseClickListener(this, 1))
                            val dialog = Dialog(requireContext(), 2132083044)
                            dialog.setContentView(layout)
                            dialog.setCanceledOnTouchOutside(true)
                            return dialog
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view that is missing.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
