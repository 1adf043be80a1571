/*
 * Writes the account holder's first name and formatted phone number into the header views when the
 * result is a success.
 */
package com.albebex.wireless.ui.screens.dopaccount

import com.albebex.wireless.model.Account
import com.albebex.wireless.network.NetworkResult
import formatting.NumberFormatter

/** The account tab's header: the account holder's first name and phone number. */
internal class HeaderDataHandler(private val fragment: DOPAccountFragment) : (NetworkResult<Account>) -> Unit {
    override fun invoke(result: NetworkResult<Account>) {
        // Anything but a success returns early, so a failed reload keeps the texts already shown.
        if (result !is NetworkResult.Success) return
        fragment.binding.tvUserName.text = result.data.firstName
        fragment.binding.tvPhoneNumber.text = NumberFormatter.formatLineNumber(result.data.phoneNumber, false)
    }
}
