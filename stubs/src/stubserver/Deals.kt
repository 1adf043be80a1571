// Stand-in for the app's server, deals area: one deal (an offer of [StubServer.offers] or of a merchant of
// [StubServer.merchants]) by its offer detail id, with whether the signed-in account saved it; saving and unsaving a
// deal per account; the merchants with the account's saved deals. Every answer is computed from the offers and
// merchants a test sets and the account's state in StubServer.
package stubserver

import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer

/** Handles `/deals/...` for [state]; null when [path] is not one of them. */
internal fun StubServer.dealsRoute(method: String, path: String, state: StubServer.AccountState): StubServer.Reply? {
    if (!path.startsWith("/deals/")) return null
    if (path == "/deals/saved" && method == "GET") return jsonList(MerchantResult::class.java, savedMerchants(state))
    val id = path.removePrefix("/deals/").removeSuffix("/saved")
    val offer = (offers + merchants.flatMap { it.offers.orEmpty() }).firstOrNull { it.offerDetailId == id && it.isValid != false }
        ?: return StubServer.Reply(404, errorBody("not_found", "No deal $id"))
    when {
        method == "PUT" && path.endsWith("/saved") -> state.savedDeals += id
        method == "DELETE" && path.endsWith("/saved") -> state.savedDeals -= id
        method != "GET" -> return StubServer.Reply(405, errorBody("method_not_allowed", "$method $path"))
    }
    return json(Offer::class.java, offer.copy(saved = id in state.savedDeals))
}

/** The merchants that hold a deal [state] saved, each with its deals marked saved or not. */
private fun StubServer.savedMerchants(state: StubServer.AccountState): List<MerchantResult> =
    merchants.filter { merchant -> merchant.offers.orEmpty().any { it.offerDetailId in state.savedDeals } }
        .map { merchant -> merchant.copy(offers = merchant.offers.orEmpty().map { it.copy(saved = it.offerDetailId in state.savedDeals) }) }
