package com.albebex.wireless.boostone.ui.screens.activation.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.albebex.wireless.boostone.core.model.remoteconfig.Button
import com.albebex.wireless.boostone.core.model.remoteconfig.Field
import com.albebex.wireless.boostone.core.model.remoteconfig.Screen

// The names under which PortInDetailsFragment reads a carrier's screens and fields (remote config `port_in_carriers`).

/** The screen's name for analytics. */
internal val Screen.name: String? get() = adobeName

internal val Screen.footer: String? get() = info

/** What the field asks for (account number, PIN, ...). */
internal val Field.type get() = lookupById()

internal val Field.pattern: String? get() = validationRegex

internal val Field.label: String get() = hint

internal val Field.tooltip: String? get() = tooltipText

/** The helper text under the field. */
internal val Field.helper: String? get() = descriptionText

internal val Button.id: String get() = action

internal val Button.text: String get() = title

/** Closes the keyboard that [view]'s window shows, as the details are sent or refused. */
internal fun PortInDetailsFragment.navigateWithFirstPage(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
