package cardinput

import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One of the card input's field checks (0 number, 1 ZIP, 2 security code, 3 expiry): setting it updates the input's validity. */
class ValidityDelegate(private val input: SingleLineCardInput, @Suppress("UNUSED_PARAMETER") field: Int) : ReadWriteProperty<Any?, Boolean> {
    private var valid = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = valid

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        valid = value
        SingleLineCardInput.updateInputValid(input)
    }
}
