package ba

import com.albebex.wireless.myaccountfoundation.model.Address

/** The account's addresses as the legacy billing address reads and saves them (its billing one has role "BILLING"). */
class AddressResponse(val accountId: String, val addresses: ArrayList<Address>)
