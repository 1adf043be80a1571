package bindings

import android.widget.ImageView
import android.widget.TextView
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput
import com.google.android.material.textfield.TextInputEditText

/** The views of `layout/credit_card_input` inside a [SingleLineCardInput]. */
class CardInputBinding(
    val root: SingleLineCardInput,
    val imageCardBrand: ImageView,
    val creditCardNumber: TextInputEditText,
    val cvc: TextInputEditText,
    val imgChevronRight: ImageView,
    val expDate: TextInputEditText,
    val last4CreditCardNumber: TextView,
    val postal: TextInputEditText,
)
