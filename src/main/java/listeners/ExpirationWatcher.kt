/*
 * Validates the card input's expiry as it is typed and tells the input whether it passes; only the
 * input parameter is used.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import bindings.CardInputBinding
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput
import java.util.Calendar
import kotlin.jvm.internal.Ref

/** The card input's check of the expiry MM/YY: a month 1-12 not before the current one; keeps the month and the year. */
class ExpirationWatcher(
    @Suppress("UNUSED_PARAMETER") digits: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") binding: CardInputBinding,
    private val input: SingleLineCardInput,
    @Suppress("UNUSED_PARAMETER") previousText: Ref.ObjectRef<String>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        val parts = text.toString().split("/")
        // Each part must be exactly two digits: "1/27" and "12/2027" fail, and "12/27" gives month
        // 12 and year 2027.
        val month = parts.getOrNull(0)?.takeIf { it.length == 2 }?.toIntOrNull()
        val year = parts.getOrNull(1)?.takeIf { it.length == 2 }?.toIntOrNull()?.plus(2000)
        if (month == null || year == null || month !in 1..12) {
            SingleLineCardInput.setValidExpDateOf(input, false)
            // An invalid entry leaves the stored month and year as they were.
            return
        }
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        // The month is kept padded to two digits.
        input.postalCode = "%02d".format(month)
        input.countryCode = year.toString()
        // Calendar.MONTH counts from 0, so in March (2) a month of 03 passes and 02 fails.
        SingleLineCardInput.setValidExpDateOf(input, year > thisYear || (year == thisYear && month > now.get(Calendar.MONTH)))
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
