package harmonypayment

import paymentmethods.PaymentMethodsViewModel

/** The payment methods of the Harmony home. */
class HarmonyPaymentMethodsViewModel : PaymentMethodsViewModel()
