package addpayment

/** Where adding a card stands: the tokenization session opening, ready, the card being added, added or refused. */
enum class PaymentState { INITIAL, INITIALIZED, TECHNICAL_ERROR, CARD_ADDING, CARD_ADDED, CARD_REFUSED }
