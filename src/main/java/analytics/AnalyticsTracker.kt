package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import services.UserProperties
import tracking.Screen

/** Reports screens, clicks and events to analytics. */
class AnalyticsTracker(val userProperties: UserProperties) {

    fun initialize() = logEvent("app_open", null)

    /** Attributes that the legacy screens send with an event map (none set yet). */
    val attributes: MutableMap<String, Any?> = mutableMapOf()

    /** Logs an event map of the legacy screens under its `eventType`. */
    fun track(event: Map<String, Any?>) = logEvent(event["eventType"].toString(), bundleOf("event" to event.toString()))

    fun trackScreen(screen: Screen, source: String?) =
        logEvent("screen_view", bundleOf("screen_name" to screen.screenName, "source" to source))

    fun trackClick(screen: Screen, name: String, source: String?) =
        logEvent("button_click", bundleOf("screen_name" to screen.screenName, "button_name" to name, "source" to source))

    /** A click on the [position]th deal of [merchant] in the legacy list [listName]. */
    fun trackClick(listName: String, position: Int, merchant: com.albebex.wireless.model.MerchantResult?, source: String?) =
        logEvent("deal_click", bundleOf("list_name" to listName, "position" to position, "merchant_id" to merchant?.merchantId, "source" to source))

    /** A deal of [merchant] redeemed ([redeemed]) or not. */
    fun trackRedemption(merchant: com.albebex.wireless.model.MerchantResult, offerId: String, redeemed: Boolean) =
        logEvent("deal_redemption", bundleOf("merchant_id" to merchant.merchantId, "offer_id" to offerId, "redeemed" to redeemed))

    fun trackEvent(name: String, label: String?) = logEvent("event", bundleOf("event_name" to name, "label" to label))

    fun trackEvent(name: String, screen: Screen) = trackEvent(name, screen.screenName)

    fun trackEvent(screen: Screen, properties: Map<String, Any>) =
        logEvent(screen.screenName, bundleOf(*properties.map { (key, value) -> key to value }.toTypedArray()))

    fun trackAction(name: String, screen: Screen) = trackClick(screen, name, null)

    fun trackChat(source: String, label: CharSequence?) = logEvent("chat", bundleOf("source" to source, "label" to label?.toString()))

    fun trackError(message: String, screenName: String) = logEvent("error", bundleOf("message" to message, "screen_name" to screenName))
    fun trackEvent(screen: Screen, source: String?) =
        logEvent("screen_event", bundleOf("screen_name" to screen.screenName, "source" to source))

    fun logEvent(name: String, params: Bundle?) = userProperties.firebaseAnalytics.logEvent(name, params)

    /** The legacy home's events: [params] under [name]. */
    fun logEvent(params: Bundle, name: String) = logEvent(name, params)

    /** The legacy home's events with a value (e.g. the coins a payment earned). */
    fun logValueEvent(value: Int, name: String) = logEvent(name, bundleOf("value" to value))

    /** The perks search's category at [position] chosen. */
    fun trackCategorySelected(position: Int, item: com.albebex.wireless.model.CategoryItem) =
        logEvent("category_selected", bundleOf("position" to position, "category_id" to item.category_id))

    /** A merchant of several deals at [position] of the list [listName] opened. */
    fun trackMerchantSearchClick(listName: String, position: Int, merchant: com.albebex.wireless.model.MerchantResult) =
        trackClick(listName, position, merchant, null)

    /** A merchant's one deal at [position] of the list [listName] opened. */
    fun trackDealSearchClick(listName: String, position: Int, merchant: com.albebex.wireless.model.MerchantResult, source: String?) =
        trackClick(listName, position, merchant, source)
}
