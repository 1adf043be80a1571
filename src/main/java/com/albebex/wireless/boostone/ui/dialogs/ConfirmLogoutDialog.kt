/*
 * Shows a yes/no logout confirmation inside a plain Dialog built from an inflated binding. Both
 * buttons dismiss first and then record an analytics event. Only the yes path calls the shared
 * view model's logout, and the move to the login flow happens in its callback, so navigation waits
 * until logout reports back.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogConfirmLogoutBinding
import org.koin.android.ext.android.inject
import uiutils.DateUtils

class ConfirmLogoutDialog : BaseDialogFragment() {

    private val viewModel: DialogViewModel by inject()

    private val navigator: ConfirmLogoutNavigator by inject()

    private val analytics: SettingsAnalytics by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val localBinding = DialogConfirmLogoutBinding.inflate(DateUtils.inflaterOf(this), null, false)

        localBinding
                .confirmLogoutYes
                .setOnClickListener {
                    dialog?.dismiss()
                    analytics.trackEvent(LogoutConfirm, null)
                    viewModel.logout {
                        navigator.navigateTo(LoginFlow)
                    }
                }
        localBinding
                .confirmLogoutNo
                .setOnClickListener {
                    dialog?.dismiss()
                    analytics.trackEvent(LogoutCancel, null)
                }

        // The dialog uses a fixed theme resource and also closes on an outside touch, which sends
        // neither analytics event and does not log out.
        return Dialog(requireContext(), 2132083042).apply {
            setContentView(localBinding.root)
            setCanceledOnTouchOutside(true)
        }
    }

}
