/*
 * Error dialog whose title can be replaced through "CUSTOM_DIALOG_TITLE_KEY" and which navigates
 * up after dismissal when "NAVIGATE_UP_ON_DISMISS_KEY" is true. onStart caches the activity and
 * the navigation controller so onDismiss can use them. If the dialog is dismissed before onStart
 * has run, both are null and no navigation happens.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import L4.ErrorDialogBinding
import W1.NavigationController
import X4.BaseDialogFragment
import a9.NavControllerFinder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import s4.buildDialog
import s4.dialogInflater

class SomethingWentWrongDialog : BaseDialogFragment() {

    /**
     * Set in onStart and read in onDismiss; it stays null until the fragment has started.
     */
    var hostActivity: FragmentActivity? = null
    var navController: NavigationController? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ErrorDialogBinding.inflate(dialogInflater())

        with(binding) {
            arguments?.let { bundle ->
                bundle.getString("CUSTOM_DIALOG_TITLE_KEY")?.let { titleText.text = it }
            }
            confirmButton.setOnClickListener { dismiss() }
        }

        return buildDialog(binding, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        arguments?.let { bundle ->
            if (bundle.getBoolean("NAVIGATE_UP_ON_DISMISS_KEY")) {
                val activity = hostActivity
                val controller = navController
                if (activity != null && controller != null) {
                    // The activity's scope is used, so the navigation is not tied to this
                    // dismissed fragment's lifecycle.
                    activity.lifecycleScope.launch {
                        controller.navigateUp()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hostActivity = requireActivity()
        // Looks up the controller from this fragment each time the fragment starts, replacing any
        // earlier cached value.
        navController = NavControllerFinder.find(this)
    }
}
