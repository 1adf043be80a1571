package payments

/** The card input's brand of a card number: the card form's [card.CardType]. */
typealias CardBrand = card.CardType
