package com.albebex.wireless.boostone.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import databinding.ToolbarBinding
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import utils.DateParser

/** The toolbar of the personal-info screen: back and the personal-info title. */
fun Fragment.applyStyling(toolbar: ToolbarBinding) {
    SpannableUtils.setupToolbar(this, toolbar, true, false, emptyList(), getString(R.string.personal_info_title))
}

/** After a change was sent: back with [doneMessage] when the server took it, else its [error] on the screen. */
fun showResult(fragment: Fragment, error: String?, doneMessage: Int) {
    if (error == null) {
        SnackbarHelper.show(fragment, doneMessage, SnackbarType.SUCCESS)
        fragment.findNavController().navigateUp()
    } else {
        SnackbarHelper.showSnackbar(fragment, error, SnackbarType.ERROR)
    }
}

/** Keeps a screen's [header] clear of the status bar. */
fun applyWindowInsets(header: View) {
    DateParser.applyTopInsets(header)
}
