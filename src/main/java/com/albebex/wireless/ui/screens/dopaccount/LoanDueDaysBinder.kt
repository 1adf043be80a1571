/*
 * Parses the due-days string and shows it, formatted by NumberFormatter, in the summary's due date
 * view.
 */
package com.albebex.wireless.ui.screens.dopaccount

import util.NumberFormatter

internal class LoanDueDaysBinder(private val fragment: DOPAccountFragment) : (String) -> Unit {
    override fun invoke(dueDays: String) {
        // toInt throws NumberFormatException for empty, non-numeric or out-of-range text.
        fragment.binding.dopApplicationSummary.tvDueDate.text =
            NumberFormatter.format(dueDays.toInt())
    }

}
