package paymentmethod

import checkout.CardInfo
import checkout.OrderInformation

/** What the add-payment-method screen tells its view model. */
sealed class ViewModelEvents {
    object ScreenResumed : ViewModelEvents()

    /** A field of the card form changed (0 number, 1 expiry, 2 security code, 3 ZIP code). */
    class FieldEdited(val field: Int) : ViewModelEvents()

    /** The card input's own check of all its fields passed or stopped passing. */
    class InputValidChanged(val valid: Boolean) : ViewModelEvents()

    class AutopayChecked(val checked: Boolean) : ViewModelEvents()

    class Submit(val card: CardInfo, val order: OrderInformation) : ViewModelEvents()
}
