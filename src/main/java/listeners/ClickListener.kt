package listeners

import android.view.View
import bindings.CardInputBinding
import cardinput.FocusChangeHandler

/** The card input's folded number (its last four digits): a tap shows the whole number again to edit it. */
class ClickListener(private val binding: CardInputBinding, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = FocusChangeHandler.unfold(binding)
}
