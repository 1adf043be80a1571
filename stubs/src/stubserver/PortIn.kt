package stubserver

import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the stub server: the numbers that can be ported in (kept) and their accounts at their current carriers.
 * A port-in request (`POST /activation` of type PORT_IN) is checked against the number's account; [Activation] refuses
 * it with the code of the first detail that does not match, or gives the line the number.
 */
class PortIn {
    /** A number's account at its current carrier ([carrier] as remote config's `port_in_carriers` names it). */
    class CarrierAccount(val carrier: String, val accountNumber: String, val pin: String)

    /** The numbers that can be ported in, by number. */
    val numbers: MutableMap<String, CarrierAccount> = ConcurrentHashMap()

    /** The refusal code of the port-in [info] (`payload.portIn`), or null when it matches the number's account. */
    internal fun refusal(info: Map<*, *>): String? {
        val account = numbers[info["msisdn"]]
        return when {
            account == null || account.carrier != info["carrier"] -> "03-0027"
            account.accountNumber != info["accountNumber"] -> "03-0020"
            account.pin != info["portPin"] -> "03-0019"
            else -> null
        }
    }
}
