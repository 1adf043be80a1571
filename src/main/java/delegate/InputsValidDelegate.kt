package delegate

import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Whether every field of the add-card form passed its check: only then can the card be sent. */
class InputsValidDelegate(private val fragment: AddPaymentMethodFragment) : ReadWriteProperty<Any?, Boolean> {
    private var valid = false

    override fun getValue(thisRef: Any?, property: KProperty<*>) = valid

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        valid = value
        fragment.binding?.continueButton?.isEnabled = value && fragment.paymentState.value == addpayment.PaymentState.INITIALIZED
    }
}
