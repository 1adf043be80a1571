// Stand-in for the app's server, deals area: one deal (an offer of [StubServer.offers] or of a merchant of
// [StubServer.merchants]) by its offer detail id, with whether the signed-in account saved it; saving and unsaving a
// deal per account; the merchants with the account's saved deals; what the deals it redeemed saved it; the week's top deals (the ten merchants with the
// highest location popularity index); redeeming a deal once (its voucher: an online link, the merchant's own voucher
// or a coupon, after the offer's redemption types); the deal issues an account reports; and the deal search: the
// merchants matching words and a category, within a radius of a place ("city, state" of a merchant, or a latitude and
// longitude), nearest first, a page at a time. Every answer is computed from the offers and merchants a test sets and
// the account's state in StubServer.
package stubserver

import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.Coupon
import com.albebex.wireless.model.CustomDeal
import com.albebex.wireless.model.DealSavings
import com.albebex.wireless.model.GeoPoint
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.model.Online
import com.albebex.wireless.model.RedeemOffer
import com.albebex.wireless.model.RedeemResult
import com.albebex.wireless.model.SendEmailRequestTO
import com.albebex.wireless.model.UsedOffer

/** Handles `/deals/...` for [state]; null when [path] is not one of them. */
internal fun StubServer.dealsRoute(method: String, path: String, state: StubServer.AccountState, body: () -> String): StubServer.Reply? {
    if (!path.startsWith("/deals/")) return null
    if (path == "/deals/saved" && method == "GET") return jsonList(MerchantResult::class.java, savedMerchants(state))
    if (path == "/deals/weekly-top" && method == "GET") {
        val top = merchants.sortedByDescending { it.locationPopularityIndex ?: 0 }.take(10)
        return json(MerchantOffers::class.java, MerchantOffers(top.size, top.sumOf { it.offers.orEmpty().size }, "${top.size} deals", top))
    }
    if (path == "/deals/savings" && method == "GET") {
        val used = allOffers().filter { it.offerDetailId in state.redeemedDeals }.distinctBy { it.offerDetailId }
        val total = used.sumOf { it.dollarValue ?: 0.0 } // whole dollars: the screen reads it with toInt()
        return json(DealSavings::class.java, DealSavings(Math.round(total).toString(), used.map { UsedOffer() }, used.size.toString()))
    }
    if (path == "/deals/issues" && method == "POST") {
        val issue = moshi.adapter(SendEmailRequestTO::class.java).fromJson(body())!!
        state.dealIssues += issue
        return json(SendEmailRequestTO::class.java, issue)
    }
    val id = path.removePrefix("/deals/").removeSuffix("/saved").removeSuffix("/redeem")
    val offer = allOffers().firstOrNull { it.offerDetailId == id && it.isValid != false }
        ?: return StubServer.Reply(404, errorBody("not_found", "No deal $id"))
    when {
        method == "POST" && path.endsWith("/redeem") -> return redeem(offer, state)
        method == "PUT" && path.endsWith("/saved") -> state.savedDeals += id
        method == "DELETE" && path.endsWith("/saved") -> state.savedDeals -= id
        method != "GET" -> return StubServer.Reply(405, errorBody("method_not_allowed", "$method $path"))
    }
    return json(Offer::class.java, offer.copy(saved = id in state.savedDeals))
}

/**
 * `GET /deals/search`: the merchants whose name, categories or deals hold [query]'s `keyword`, of its `categoryId`
 * (the categories are the merchants' first categories, numbered from 1 in the order first met), within `radius` miles
 * of its `location` (the point of a merchant of that "city, state") or else of its `lat`/`lng`, nearest first, page
 * `page` of `limit`; with no place, every merchant matching.
 */
internal fun StubServer.dealsSearch(query: Map<String, String>): StubServer.Reply {
    val categories = merchants.mapNotNull { it.firstCategory }.distinct().mapIndexed { i, name ->
        CategoryItem(category_id = i + 1, category_name = name, description = null, display_name = name)
    }
    val keyword = query["keyword"].orEmpty().trim()
    val category = categories.firstOrNull { it.category_id.toString() == query["categoryId"] }?.category_name
    val place = query["location"].orEmpty()
    val origin = merchants.firstOrNull { m -> m.merchantAddress?.let { "${it.city}, ${it.state}".equals(place, true) } == true }?.geoPoint
        ?: query["lat"]?.let { GeoPoint(it.toDouble(), query["lng"]?.toDouble()) }
    val radius = query["radius"]?.toDoubleOrNull() ?: Double.MAX_VALUE
    val found = merchants.filter { m ->
        (keyword.isEmpty() || (listOf(m.merchantName, m.firstCategory, m.secondCategory, m.cuisineType) +
            m.offers.orEmpty().map { it.offerTextShort }).any { it?.contains(keyword, ignoreCase = true) == true }) &&
            (category == null || m.firstCategory == category)
    }.map { it to (origin?.let { o -> miles(o, it.geoPoint) } ?: 0.0) }.filter { it.second <= radius }.sortedBy { it.second }.map { it.first }
    val limit = query["limit"]?.toIntOrNull() ?: found.size.coerceAtLeast(1)
    val page = found.drop((query["page"]?.toIntOrNull() ?: 0) * limit).take(limit)
    val count = found.sumOf { it.offers.orEmpty().size }
    return json(MerchantOffers::class.java, MerchantOffers(found.size, count, "$count deals", page, categories))
}

/** Miles between two points (haversine); a merchant with no point is out of any radius. */
private fun miles(a: GeoPoint, b: GeoPoint?): Double {
    if (b?.latitude == null || b.longitude == null) return Double.MAX_VALUE
    val dLat = Math.toRadians(b.latitude!! - a.latitude!!)
    val dLng = Math.toRadians(b.longitude!! - a.longitude!!)
    val h = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(a.latitude!!)) * Math.cos(Math.toRadians(b.latitude!!)) * Math.sin(dLng / 2).let { it * it }
    return 3958.8 * 2 * Math.asin(Math.sqrt(h))
}

/** The server's offers and its merchants' offers. */
private fun StubServer.allOffers(): List<Offer> = offers + merchants.flatMap { it.offers.orEmpty() }

/** The merchants that hold a deal [state] saved, each with its deals marked saved or not. */
private fun StubServer.savedMerchants(state: StubServer.AccountState): List<MerchantResult> =
    merchants.filter { merchant -> merchant.offers.orEmpty().any { it.offerDetailId in state.savedDeals } }
        .map { merchant -> merchant.copy(offers = merchant.offers.orEmpty().map { it.copy(saved = it.offerDetailId in state.savedDeals) }) }

/** The voucher of [offer], the first time [state] redeems it; refused (409) after that. */
private fun StubServer.redeem(offer: Offer, state: StubServer.AccountState): StubServer.Reply {
    val id = offer.offerDetailId.orEmpty()
    if (!state.redeemedDeals.add(id)) return StubServer.Reply(409, errorBody("already_redeemed", "Deal $id was redeemed already"))
    val merchant = merchants.firstOrNull { m -> m.offers.orEmpty().any { it.offerDetailId == id } }?.merchantName
    val types = offer.redemptionTypes.orEmpty().map { it.uppercase() }
    val result = when {
        "ONLINE" in types -> RedeemResult(null, Online(offer.barcodeURL), null)
        "CUSTOM" in types -> RedeemResult(null, null, CustomDeal(
            null, offer.fineprint, merchant, offer.logoPath, offer.offerTextLong, offer.offerTextShort, offer.barCodeText, offer.barcodeURL,
        ))
        else -> RedeemResult(Coupon(
            offer.expireDate, state.account.emailAddress, merchant, java.time.LocalDate.now().toString(), offer.barCodeText, offer.barcodeURL,
        ), null, null)
    }
    return json(RedeemOffer::class.java, RedeemOffer(result))
}
