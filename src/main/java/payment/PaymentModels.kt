package payment

/** A tokenization session of the card service (Cybersource Flex): its key id. */
class FlexSession(val keyId: String)

/** The card fields the user typed; [type] is the card type's code. */
class CardDetails(val number: String, var expMonth: String, var expYear: String, val cvv: String, val type: String) {
    /** The legacy add-card form's names of the expiry month and year. */
    var expirationMonth: String by ::expMonth
    var expirationYear: String by ::expYear
}

/** The kind of card the legacy add-card form is adding (its brand). */
class CardOption(val brand: String)

/** The server's answer to a saved card: the new method's id. */
class TokenResponse(val id: String)

class BillingAddress(val zipCode: String)

class BillingInfo(val billingAddress: BillingAddress)
