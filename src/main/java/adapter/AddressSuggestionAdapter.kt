package adapter

import adapters.ItemAdapter

/** Address suggestions under the add-card form's address, written as the form writes an address (no apartment): the
 *  billing address's [ItemAdapter] under the name the add-card screen imports. */
class AddressSuggestionAdapter(onSelected: (Any?) -> Unit) :
    ItemAdapter(onSelected, { addpayment.formatAddress(it.street, it.city, it.state, it.zipcode) })
