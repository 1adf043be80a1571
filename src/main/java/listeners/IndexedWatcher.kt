package listeners

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

/**
 * Formats a card input field as it is typed: 5 the card number in groups of four digits, 6 the expiry as MM/YY
 * (keeping in [target], an `IntRef`, how many digits it holds). [previousText] is the last text it wrote.
 */
class IndexedWatcher(private val kind: Int, private val target: Any, private val previousText: Ref.ObjectRef<String>) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        if (text == null) return
        val digits = text.filter { it.isDigit() }.toString()
        val formatted = if (kind == 5) {
            digits.take(19).chunked(4).joinToString(" ")
        } else {
            (target as Ref.IntRef).element = minOf(digits.length, 4)
            digits.take(4).let { if (it.length > 2) it.substring(0, 2) + "/" + it.substring(2) else it }
        }
        previousText.element = formatted
        if (formatted != text.toString()) text.replace(0, text.length, formatted)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
