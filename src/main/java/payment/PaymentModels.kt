package payment

/** A tokenization session of the card service (Cybersource Flex): its key id. */
class FlexSession(val keyId: String)

/** The card fields the user typed; [type] is the card type's code. */
class CardDetails(val number: String, val expMonth: String, val expYear: String, val cvv: String, val type: String)

class BillingAddress(val zipCode: String)

class BillingInfo(val billingAddress: BillingAddress)
