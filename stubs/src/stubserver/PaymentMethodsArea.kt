// Stand-in for the app's server, payment-methods area: the saved payment methods of an account (add, refused when the
// card is already saved; list; make one the default that autopay charges, or turn autopay off; delete) and its
// billing address. Every answer is computed from the account's state in StubServer.
package stubserver

import com.albebex.wireless.model.AddPaymentMethodDO
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.model.Period
import java.time.LocalDate

/** The fields of a billing address (`GET`/`PUT /billing-address`): street, apartment, city, state, zipcode. */
val BILLING_ADDRESS_REQUIRED = listOf("street", "city", "state", "zipcode")

/** Handles `/payment-methods/...` and `/billing-address` for [state]; null when [path] is not one of them. */
internal fun StubServer.paymentMethodsRoute(method: String, path: String, body: () -> String, state: StubServer.AccountState): StubServer.Reply? {
    val methods = state.paymentMethods
    val id = path.removePrefix("/payment-methods/").takeIf { path.startsWith("/payment-methods/") }
    return when {
        method == "POST" && path == "/payment-methods" -> {
            val request = moshi.adapter(AddPaymentMethodDO::class.java).fromJson(body())!!
            val card = request.cardDetails
            if (methods.any { it.brand == card.brand && it.lastFourDigits == card.lastFourDigits && it.expirationDate == card.expirationDate }) {
                StubServer.Reply(409, errorBody("duplicate_payment_method", "This card is already saved"))
            } else {
                val makeDefault = request.isDefault || methods.none { it.autoPayEnabled }
                if (makeDefault) replaceAll(methods) { it.copy(autoPayEnabled = false, isDefault = false) }
                val saved = PaymentMethod(
                    "PM-${state.account.id}-${System.nanoTime()}", card.token, card.tokenType, Period(null, LocalDate.now().toString()),
                    makeDefault, card.brand, LocalDate.now().toString(), card.expirationDate, card.lastFourDigits, false, null,
                )
                methods += saved
                json(PaymentMethod::class.java, saved)
            }
        }
        // {"autoPayEnabled": true} makes the method the default that autopay charges; false turns autopay off
        method == "PATCH" && id != null -> {
            val target = methods.firstOrNull { it.id == id } ?: return StubServer.Reply(404, errorBody("not_found", "No payment method $id"))
            val enable = moshi.adapter(Map::class.java).fromJson(body())!!["autoPayEnabled"] == true
            replaceAll(methods) {
                when {
                    it.id == target.id -> it.copy(autoPayEnabled = enable, isDefault = enable)
                    enable -> it.copy(autoPayEnabled = false, isDefault = false)
                    else -> it
                }
            }
            json(PaymentMethod::class.java, methods.first { it.id == id })
        }
        method == "DELETE" && id != null ->
            if (methods.removeIf { it.id == id }) StubServer.Reply(204, "")
            else StubServer.Reply(404, errorBody("not_found", "No payment method $id"))
        path == "/billing-address" && method == "GET" ->
            state.billingAddress?.let { json(Map::class.java, it) }
                ?: StubServer.Reply(404, errorBody("not_found", "No billing address"))
        path == "/billing-address" && method == "PUT" -> {
            val address = moshi.adapter(Map::class.java).fromJson(body())!!.entries.associate { (k, v) -> k.toString() to v?.toString() }
            if (BILLING_ADDRESS_REQUIRED.any { address[it].isNullOrBlank() }) {
                StubServer.Reply(400, errorBody("invalid_address", "Street, city, state and zip code are required"))
            } else {
                state.billingAddress = address
                json(Map::class.java, address)
            }
        }
        else -> null
    }
}

private fun replaceAll(methods: MutableList<PaymentMethod>, change: (PaymentMethod) -> PaymentMethod) {
    val changed = methods.map(change)
    methods.clear()
    methods.addAll(changed)
}
