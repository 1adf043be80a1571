/*
 * Builds the dialog for entering an email address. It inflates a layout and confirms that each
 * required child view exists, then wraps them in a LayoutBinding. Focus, text-change and click
 * listeners are attached to views from that binding before the binding is handed to createDialog.
 * The navigation id read from the fragment arguments is passed only to the done-button listener.
 */
package com.albebex.wireless.boostone.ui.screens.commsprefs.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import actions.DoneClickListener
import base.BaseDialog
import clicks.DialogClickListener
import databinding.LayoutBinding
import dialogs.createDialog
import dialogs.inflater
import focus.InputFocusListener
import producers.OwnerProducer
import viewmodels.ViewModelInitializer
import views.ViewFinder
import watchers.BindingTextWatcher

class AddEmailDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The result is null only when there is no arguments bundle. A bundle without this key
        // makes Bundle.getInt return 0, so navigateToId is then 0, not null.
        val navigateToId: Int? = arguments?.getInt("NAVIGATE_TO_ID_KEY")
        // The layout is inflated with no parent and attachToRoot false, so it stays detached until
        // the dialog takes it as its content.
        val view = inflater(this).inflate(2131558615, null, false)

        // Looks up the required child views; a missing one fails with its resource name
        var missingId = 2131362068
        // missingId is reassigned just before each lookup, so whichever lookup returns null leaves
        // its own id behind for the error below.
        val cancelButton = ViewFinder.findChildView(2131362068, view) as MaterialButton?
        if (cancelButton != null) {
            missingId = 2131362433
            val emailInput = ViewFinder.findChildView(2131362433, view) as TextInputEditText?
            if (emailInput != null) {
                missingId = 2131362434
                val emailLayout = ViewFinder.findChildView(2131362434, view) as TextInputLayout?
                if (emailLayout != null) {
                    missingId = 2131363443
                    // This TextView is only checked for presence; it is not kept or put into the
                    // binding.
                    if ((ViewFinder.findChildView(2131363443, view) as TextView?) != null) {
                        missingId = 2131363462
                        val doneButton = ViewFinder.findChildView(2131363462, view) as MaterialButton?
                        if (doneButton != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val binding = LayoutBinding(
                                view as LinearLayout,
                                cancelButton,
                                emailInput,
                                emailLayout,
                                doneButton,
                                2
                            )
                            // All the listeners receive this same binding instance, so they act on
                            // the same views.
                            emailInput.setOnFocusChangeListener(InputFocusListener(binding, this, 1))
                            emailInput.addTextChangedListener(BindingTextWatcher(binding, 3))
                            doneButton.setOnClickListener(DoneClickListener(binding, this, navigateToId, 16))
                            cancelButton.setOnClickListener(DialogClickListener(this, 3))
                            return createDialog(this, binding, false, false)
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the nested checks failed. getResourceName turns
        // missingId into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The delegate runs on first read of viewModel. LazyThreadSafetyMode.NONE skips
     * synchronization, so that first read must happen on a single thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(12, this, OwnerProducer(this, 1)))
}
