/*
 * Builds a list of labelled diagnostic values and shows each entry as an inflated row inside a
 * dialog the user can dismiss. The values come from the environment config, the session, the
 * device ID and fixed build strings. The injected SessionHolder must really be a UserSession, or
 * the casts throw ClassCastException.
 */
package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import basedialog.BaseDialogFragment
import com.albebex.wireless.boostone.databinding.DialogDebugInformationBinding
import com.albebex.wireless.boostone.databinding.DialogDebugInformationItemBinding
import config.EnvironmentConfig
import device.getDeviceId
import org.koin.android.ext.android.inject
import user.SessionHolder
import storage.UserSession
import uiutils.DateUtils

class DebugInformationDialog : BaseDialogFragment() {

    private val accountProvider: SessionHolder by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A LinkedHashMap keeps insertion order, so the rows appear exactly in the order the put
        // calls make below.
        LinkedHashMap<String, String?>().apply {
            put("Environment:", EnvironmentConfig.current.name)
            put("Account ID:", (accountProvider as UserSession).accountId())
            // A missing email stays null and goes straight to setText. A missing full name is
            // turned into an empty string here.
            put("Email:", (accountProvider as UserSession).preferences.getString("CREATE_EMAIL_ID", null))
            put("Full Name:", (accountProvider as UserSession).preferences.getString("FULL_NAME", null) ?: "")
            // When the fragment has no context, getDeviceId is skipped and the value stays null.
            put("Device ID:", context?.let(::getDeviceId))
            put("Git SHA:", "18bf567b")
            put("Git Branch:", "release/harmony/3.0.13")
            put("Title:", "DIMOB-2056 Move MoEngage FCM push to splash")
        }
                .run {
                    DialogDebugInformationBinding
                            .inflate(DateUtils.inflaterOf(this@DebugInformationDialog), null, false)
                            .run {
                                linearLayout.run {
                                    // Each row is inflated against linearLayout so it gets that
                                    // parent's layout params. It is not attached on inflate and is
                                    // added by hand with addView.
                                    forEach { (key, value) ->
                                        DialogDebugInformationItemBinding
                                                .inflate(layoutInflater, this, false)
                                                .run {
                                                    addView(root)
                                                    itemKey.text = key
                                                    itemValue.text = value
                                                }
                                    }
                                }

                                confirmDebugInformation.setOnClickListener { dialog?.dismiss() }

                                // This return leaves onCreateDialog directly from inside the
                                // nested run blocks.
                                return Dialog(requireContext(), 2132083042).apply {
                                    setContentView(root)
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                }
    }
}
