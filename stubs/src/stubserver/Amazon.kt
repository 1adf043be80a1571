// Part of the app's server stand-in (StubServer.kt), Amazon area: a customer who bought the line through Amazon (the
// customer's `partner`) confirms their personal details (`PUT /customer`): their name and their address, which becomes
// the account's billing address; a required field left empty is refused.
package stubserver

import customer.Customer
import java.util.concurrent.ConcurrentHashMap

/** The Amazon customers' side of [server]. */
class Amazon(private val server: StubServer) {

    /** The accounts whose customer confirmed their personal details. */
    val confirmed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * `PUT /customer`: first and last name, street, apartment, city, state and zipcode; refused (400, naming the
     * first empty one) when a field other than the apartment is empty; else the customer's name and the billing address.
     */
    internal fun savePersonalDetails(body: String, state: StubServer.AccountState): StubServer.Reply {
        val sent = server.moshi.adapter(Map::class.java).fromJson(body)!!.entries.associate { (k, v) -> k.toString() to v?.toString() }
        val customer = state.customer ?: return StubServer.Reply(404, server.errorBody("not_found", "No customer"))
        REQUIRED.firstOrNull { sent[it].isNullOrBlank() }?.let {
            return StubServer.Reply(400, server.errorBody("required_field", it))
        }
        state.customer = Customer(customer.id, sent["firstName"], sent["lastName"], customer.email, customer.partner)
        state.billingAddress = listOf("street", "apartment", "city", "state", "zipcode").associateWith { sent[it].orEmpty() }
        confirmed += state.account.id
        return server.json(Customer::class.java, state.customer!!)
    }

    companion object {
        val REQUIRED = listOf("firstName", "lastName", "street", "city", "state", "zipcode")
    }
}
