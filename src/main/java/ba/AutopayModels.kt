package ba

/** The legacy autopay change: turn autopay on ([autopayEnabled]) with the saved method [paymentMethodId], or off. */
class AutopayRequest(val autopayEnabled: Boolean, val paymentMethodId: String)

/** Whether autopay is on, and the saved method it charges ([paymentMethod]). */
class AutopayStatus(val autopayEnabled: Boolean, val paymentMethod: AutopayPaymentMethod)

/** The method autopay charges: its brand's code ("V", "M", "A", "D"), last four digits and id. */
class AutopayPaymentMethod(val paymentInstrumentBrand: String, val paymentInstrumentLast4: String, val paymentInstrumentSid: String)
