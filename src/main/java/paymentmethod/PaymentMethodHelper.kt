package paymentmethod

import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput

/** Joins the screen's card input to its view model: the input's check goes to the view model, its card to a submit. */
class PaymentMethodHelper(private val input: SingleLineCardInput, viewModel: PaymentMethodViewModel) {
    init {
        input.onInputValidChanged = { valid -> viewModel.sendEvent(ViewModelEvents.InputValidChanged(valid)) }
    }

    fun submitEvent(): ViewModelEvents = ViewModelEvents.Submit(input.getCardInfo(), input.getOrderInformation())
}
