package com.dradalin.chatsdk.views.cui

import android.view.View
import bindings.CardInputBinding
import cardinput.FocusChangeHandler

/** Focus on the card input's ZIP code: a complete card number folds to its last four digits. */
class d_2(private val binding: CardInputBinding, @Suppress("UNUSED_PARAMETER") field: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) FocusChangeHandler.fold(binding)
    }
}
