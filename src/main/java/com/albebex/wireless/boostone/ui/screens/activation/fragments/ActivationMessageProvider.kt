package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import com.albebex.wireless.boostone.R

/** What the eSIM screens say about a line that keeps its number. */
object ActivationMessageProvider {
    fun getMessage(fragment: ActivationBaseFragment<*>): String {
        val number = fragment.activationViewModel().phoneNumber()
        return if (number.isBlank()) fragment.getString(R.string.activation_existing_number_message_no_number)
        else fragment.getString(R.string.activation_existing_number_message, number)
    }
}
