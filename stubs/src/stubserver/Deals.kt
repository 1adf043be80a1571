// Stand-in for the app's server, deals area: one deal (an offer of [StubServer.offers]) by its offer detail id, with
// whether the signed-in account saved it; saving and unsaving a deal per account. Every answer is computed from the
// offers a test sets and the account's state in StubServer.
package stubserver

import com.albebex.wireless.model.Offer

/** Handles `/deals/...` for [state]; null when [path] is not one of them. */
internal fun StubServer.dealsRoute(method: String, path: String, state: StubServer.AccountState): StubServer.Reply? {
    if (!path.startsWith("/deals/")) return null
    val id = path.removePrefix("/deals/").removeSuffix("/saved")
    val offer = offers.firstOrNull { it.offerDetailId == id && it.isValid != false }
        ?: return StubServer.Reply(404, errorBody("not_found", "No deal $id"))
    when {
        method == "PUT" && path.endsWith("/saved") -> state.savedDeals += id
        method == "DELETE" && path.endsWith("/saved") -> state.savedDeals -= id
        method != "GET" -> return StubServer.Reply(405, errorBody("method_not_allowed", "$method $path"))
    }
    return json(Offer::class.java, offer.copy(saved = id in state.savedDeals))
}
