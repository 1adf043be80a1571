/*
 * Builds an error dialog whose title, message and icon come from fragment arguments, with each
 * view left at its layout default when its argument is absent, and a confirm button that dismisses
 * the dialog. onStart caches the activity and NavController so that onDismiss can launch
 * navigateUpOnDismiss in the activity's lifecycleScope when NAVIGATE_UP_ON_DISMISS_KEY is true.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import basedialog.BaseDialogFragment
import bindings.DiscountRowBinding
import androidx.core.content.ContextCompat as DrawableResources
import kotlinx.coroutines.launch
import uiutils.DateUtils
import uiutils.navigateUpOnDismiss

class SomethingWentWrongDialog : BaseDialogFragment() {

    /**
     * Set in onStart, so if the dialog is dismissed before onStart these stay null and onDismiss
     * skips navigation.
     */
    var hostActivity: FragmentActivity? = null
    var navController: NavController? = null


    override fun onCreateDialog(savedInstanceState: Bundle?) = DiscountRowBinding.inflate(DateUtils.inflaterOf(this))
            .run {
                arguments?.getString("CUSTOM_DIALOG_TITLE_KEY")?.let {
                    titleText.text = it
                }

                arguments?.getString("CUSTOM_DIALOG_MESSAGE_KEY")?.let {
                    messageText.text = it
                }

                // getInt returns 0 for a missing key, so 0 means no icon was passed.
                arguments?.getInt("CUSTOM_DIALOG_ICON_KEY")
                        ?.takeIf { it != 0 }
                        ?.let {
                            iconView.setImageDrawable(DrawableResources.getDrawable(requireActivity(), it))
                        }

                confirmButton.setOnClickListener {
                    dialog?.dismiss()
                }

                DateUtils.dialogFor(this@SomethingWentWrongDialog, this, true)
            }

    override fun onStart() {
        super.onStart()
        hostActivity = requireActivity()
        navController = findNavController()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A missing key reads as false, so navigation happens only when it is requested.
        arguments?.getBoolean("NAVIGATE_UP_ON_DISMISS_KEY")?.let { navigate ->
            if (navigate) {
                hostActivity?.let { hostActivity ->
                    navController?.let { navController ->
                        hostActivity.lifecycleScope.launch { navigateUpOnDismiss(navigate, hostActivity, navController) }
                    }
                }
            }
        }
    }
}
