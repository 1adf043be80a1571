package com.albebex.wireless.myaccountfoundation.activities

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

/** The street the user types in the legacy billing address (once they touched the field): it is the address's street,
 *  and from three letters on it searches the address suggestions. */
class AddressTextWatcher(private val searching: Ref.BooleanRef, private val activity: BillingAddressActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!searching.element) return
        val text = s?.toString().orEmpty()
        activity.currentAddress.line1 = text
        activity.setSaveButtonEnabled(true)
        if (text.length >= 3) activity.validateAddress.lookup(text, activity.sessionToken, activity.domainPattern)
    }
}
