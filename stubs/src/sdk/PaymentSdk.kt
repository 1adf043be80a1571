// Stand-in for the card tokenization service the app calls (Cybersource Flex Microform / Cardinal Commerce), a payment
// processor that can't be had here: it opens a session and turns the card fields into a token. It checks nothing and
// decides nothing; the app's server decides what to do with the token.
package sdk

import java.security.MessageDigest
import java.util.UUID
import payment.CardDetails
import payment.FlexSession

class PaymentSdk private constructor() {

    fun createSession(): FlexSession = FlexSession(UUID.randomUUID().toString())

    /** The token of the card's fields in [session]: the same card gives the same token. */
    fun tokenize(@Suppress("UNUSED_PARAMETER") session: FlexSession, card: CardDetails): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("${card.number}|${card.expMonth}|${card.expYear}".toByteArray())
        return "flex_" + digest.take(12).joinToString("") { "%02x".format(it) }
    }

    companion object {
        private val instance = PaymentSdk()

        @JvmStatic
        fun getInstance(): PaymentSdk = instance
    }
}
