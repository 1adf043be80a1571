/*
 * Displays a table of session and device details for debugging. It reads the environment, account
 * id, stored email and full name from a SessionStore and adds a device id. It then appends three
 * fixed text rows and inflates one row view per map entry into a container. The footer button
 * dismisses the dialog.
 */
package com.albebex.wireless.app_infinite.ui.dialogs

import H3.DateParser
import H3.Environment

import I6.SessionStore

import X4.BaseDialog
import X4.LazyInitializer

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.button.MaterialButton

import L4.DebugInfoBinding
import L4.DebugInfoRowItemBinding

import s4.DialogHelper

class DebugInformationDialog : BaseDialog() {
    private val sessionProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 13))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The lazy value is computed once, so each cast re-reads the same cached instance. The
        // stored environment name is mapped back to an Environment entry so that its displayName
        // can be shown.
        val env = Environment.valueByName((sessionProvider as SessionStore).environmentName())
        val envName = env.displayName
        val accountId = (sessionProvider as SessionStore).accountId()
        // Email stays null if the preference is absent, while a missing name becomes an empty
        // string. A null value leaves its row's value text empty.
        val email = (sessionProvider as SessionStore).preferences.getString("CREATE_EMAIL_ID", null)
        val fullName = (sessionProvider as SessionStore).preferences.getString("FULL_NAME", null) ?: ""
        // Null when the fragment has no context, and that row then shows an empty value.
        val deviceId = context?.let { DateParser.deviceId(it) }

        // Pairs insertion order is maintained by linkedMapOf
        val infoMap = linkedMapOf(
            "Environment:" to envName,
            "Account ID:" to accountId,
            "Email:" to email,
            "Full Name:" to fullName,
            "Device ID:" to deviceId,
        )

        // Build metadata rows are only added when present
        if ("e3b31ef3".isNotEmpty()) {
            // These rows go in after the five session rows, so they are listed last.
            infoMap["Git SHA:"] = "e3b31ef3"
        }

        if ("release/harmony/3.0.2".isNotEmpty()) {
            infoMap["Git Branch:"] = "release/harmony/3.0.2"
        }

        if ("[Harmony] - Show shimmer when Tapjoy library is init".isNotEmpty()) {
            infoMap["Title:"] = "[Harmony] - Show shimmer when Tapjoy library is init"
        }
        val binding = DebugInfoBinding.inflate(DialogHelper.inflater(this))
        // attachToParent is true, so each row is added to rowContainer as soon as it is inflated,
        // and rows appear in the map's insertion order.
        infoMap.forEach { (key, value) ->
            val rowItem = DebugInfoRowItemBinding.inflate(
                layoutInflater,
                binding.rowContainer,
                true
            )
            rowItem.keyTextView.text = key
            rowItem.valueTextView.text = value
        }

        (binding.footer as MaterialButton).setOnClickListener { dismiss() }

        return DialogHelper.buildDialog(this, binding, true)

    }
}
