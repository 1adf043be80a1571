package com.albebex.wireless.boostone.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Shows [textId] on the button, disabled while [loading], in [textColorId]. */
fun Button.setButtonState(textId: Int, loading: Boolean, textColorId: Int) {
    setText(textId)
    isEnabled = !loading
    setTextColor(ContextCompat.getColor(context, textColorId))
}

fun setButtonLoading(button: Button, textId: Int, loading: Boolean, textColorId: Int) = button.setButtonState(textId, loading, textColorId)

/** Ends the button's loading state: [textId] again, enabled unless [disabled]. */
fun Button.hideProgress(textId: Int, disabled: Boolean, textColorId: Int) = setButtonState(textId, disabled, textColorId)

fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
