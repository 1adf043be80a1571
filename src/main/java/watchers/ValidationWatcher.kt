/*
 * After each edit, tells the card input whether its ZIP text is exactly five digits.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput

/** The card input's check of the ZIP code (field 3): five digits. */
class ValidationWatcher(private val input: SingleLineCardInput, @Suppress("UNUSED_PARAMETER") field: Int) : TextWatcher {
    /**
     * The whole text must match, so four or six digits give false, and a null Editable turns into
     * the text "null", which is also false.
     */
    override fun afterTextChanged(text: Editable?) {
        SingleLineCardInput.setValidZipOf(input, text.toString().matches(Regex("\\d{5}")))
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
