package com.albebex.wireless.boostone.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import databinding.ToolbarBinding
import profile.ServerUnavailable
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import utils.DateParser

/** The toolbar of the personal-info screen: back and the personal-info title. */
fun Fragment.applyStyling(toolbar: ToolbarBinding) {
    SpannableUtils.setupToolbar(this, toolbar, true, false, emptyList(), getString(R.string.personal_info_title))
}

/**
 * After a change was sent: back with [doneMessage] when the server took it; the server's refusal on the screen; when the
 * server can't be reached or fails, [com.albebex.wireless.boostone.ui.dialogs.SomethingWentWrongDialog].
 */
fun showResult(fragment: Fragment, error: Throwable?, doneMessage: Int) {
    when (error) {
        null -> {
            SnackbarHelper.show(fragment, doneMessage, SnackbarType.SUCCESS)
            fragment.findNavController().navigateUp()
        }
        is ServerUnavailable -> fragment.findNavController().navigate(R.id.somethingWentWrongDialog)
        else -> SnackbarHelper.showSnackbar(fragment, error.message.orEmpty(), SnackbarType.ERROR)
    }
}

/** Keeps a screen's [header] clear of the status bar. */
fun applyWindowInsets(header: View) {
    DateParser.applyTopInsets(header)
}
