package address

import android.view.View
import android.widget.EditText
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import com.google.android.material.textfield.TextInputLayout

/** Shows [hintRes] inside [text] while it is empty and not focused; the layout's own hint while it is. */
class FieldFocusListener(
    private val text: EditText,
    private val fragment: BillingAddressFragment,
    private val hintRes: Int,
    @Suppress("UNUSED_PARAMETER") layout: TextInputLayout,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        text.hint = if (!hasFocus && text.text.isNullOrBlank()) fragment.getString(hintRes) else null
    }
}
