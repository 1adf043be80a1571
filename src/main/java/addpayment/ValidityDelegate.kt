package addpayment

import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One check of the add-card form ([index]: names, address, number, cvv, expiry); a change re-checks the whole form. */
class ValidityDelegate(
    private val fragment: AddPaymentMethodFragment,
    @Suppress("UNUSED_PARAMETER") owner: Any,
    @Suppress("UNUSED_PARAMETER") index: Int,
) : ReadWriteProperty<Any?, Boolean> {
    private var valid = false

    override fun getValue(thisRef: Any?, property: KProperty<*>) = valid

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        valid = value
        AddPaymentMethodFragment.updateInputsValid(fragment)
    }
}
