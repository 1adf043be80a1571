/*
 * Inflates the feedback layout, checks in a fixed order that four child views exist, and packs
 * them into a FeedbackDialogBinding that buildDialog turns into the Dialog. Both buttons use
 * FeedbackClickListener on this fragment: code 0 for the yes button and 1 for the no button. If a
 * view is absent, the NullPointerException names the first one missing.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.FeedbackDialogBinding
import X4.BaseDialogFragment
import X4.DependencyFactory
import X4.FeedbackClickListener
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import s4.buildDialog
import s4.dialogInflater

class GiveFeedbackDialog : BaseDialogFragment() {

    val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyFactory(this, 15))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = dialogInflater().inflate(2131558603, null, false)
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view message.
        val layout = view as ConstraintLayout
        // Tracks the required child view currently being looked up, for the error message
        var missingViewId = 2131362356
        val noButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362356)
        if (noButton != null) {
            missingViewId = 2131362510
            val yesButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362510)
            if (yesButton != null) {
                missingViewId = 2131362571
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362571)
                if (icon != null) {
                    missingViewId = 2131363327
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363327)
                    if (titleText != null) {
                        // The root layout is passed as both of the first two arguments, followed
                        // by the four views in lookup order.
                        val binding = FeedbackDialogBinding(layout, layout, noButton, yesButton, icon, titleText)
                        yesButton.setOnClickListener(FeedbackClickListener(this, 0))
                        noButton.setOnClickListener(FeedbackClickListener(this, 1))
                        return buildDialog(binding, true)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
