// Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 (a free port) that keeps
// accounts, customers, subscriptions, shipments, orders, notification settings, payment methods, payments, offers,
// remote-config values and the sign-in codes and tokens it issued in memory, and computes every answer from the request
// and that state.
package stubserver

import E6.ActivationStatus
import E6.SubscriptionStatus
import com.albebex.wireless.boostone.model.activation.ActivationTypeJson
import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.model.activation.AllowedActivationTypesJson
import com.albebex.wireless.boostone.model.bill.BillCycle
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.model.notificationsettings.NotificationSettingDI
import com.albebex.wireless.boostone.model.order.OrderDetailsDI
import com.albebex.wireless.boostone.model.order.OrderHistoryItemDI
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.model.shipment.ShipmentsResponse
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import com.albebex.wireless.model.Account
import com.albebex.wireless.model.EligiblePaymentMethod
import com.albebex.wireless.model.Offer
import com.albebex.wireless.model.PaymentDetails
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.model.PaymentMethods
import com.albebex.wireless.model.Period
import com.albebex.wireless.model.Token
import com.albebex.wireless.model.notificationsettings.NotificationSettingDetails
import com.albebex.wireless.model.notificationsettings.NotificationSettingsPayload
import com.albebex.wireless.model.notificationsettings.Settings
import com.albebex.wireless.model.subscription.Device
import com.albebex.wireless.model.subscription.SubscriptionDI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import customer.Customer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The server the app talks to. Tests set its state through [remoteConfig], [offers] and the `add*` functions,
 * [start] it and point the app at [baseUrl] (Java property `boostone.baseUrl`).
 *
 * Sign-in: a code from the sign-in page (`GET /login`, `POST /login`) or [issueSignInCode] is traded once at
 * `POST /oauth/token` for a bearer token; the other endpoints answer for the token's account (401 without one).
 */
class StubServer {
    internal val moshi = Moshi.Builder().build()
    private val stringMap: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java)

    /** Remote-config values (`GET /remote-config`); `{baseUrl}` in a value is replaced by [baseUrl]. */
    val remoteConfig: MutableMap<String, String> = ConcurrentHashMap()

    /** The offers every signed-in account gets (`GET /offers`). */
    val offers: MutableList<Offer> = CopyOnWriteArrayList()

    /** The merchants of the legacy deals screens, each with its offers (`stubserver/Deals.kt`). */
    val merchants: MutableList<com.albebex.wireless.model.MerchantResult> = CopyOnWriteArrayList()

    /** Lines' activation: known phones and SIM cards, numbers, eSIM profiles, outcomes. */
    val activation = Activation()

    /** "METHOD /path" of every request, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val accounts = ConcurrentHashMap<String, AccountState>()
    private val codes = ConcurrentHashMap<String, String>()
    internal val accessTokens = ConcurrentHashMap<String, IssuedToken>()
    internal val refreshTokens = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null

    /** Profiles, passwords, PINs, device lock and sign-out (`Profile.kt`). */
    val profile = Profile(this)

    /** Logs posted by the app (`Notifications.kt`). */
    val notifications = Notifications(this)
    val sdk = Sdk(this)
    /** The legacy area: places of ZIP codes and the legacy PIN change (`Legacy.kt`). */
    val legacy = Legacy(this)
    /** Amazon customers' personal details (`Amazon.kt`). */
    val amazon = Amazon(this)
    /** The Boost Battle leaderboard and each account's leaderboard profile (`Leaderboard.kt`). */
    val leaderboard = LeaderboardArea(this)

    /** What the server holds for one account. */
    class AccountState(var account: Account) {
        var customer: Customer? = null
        val subscriptions: MutableList<SubscriptionDI> = CopyOnWriteArrayList()
        val shipments: MutableList<Shipment> = CopyOnWriteArrayList()
        val orders: MutableList<OrderHistoryItemDI> = CopyOnWriteArrayList()
        /** Each order's details, by order id (Orders.kt). */
        val orderDetails: MutableMap<String, OrderDetailsDI> = ConcurrentHashMap()
        /** Each line's trade-in, by subscription id (Orders.kt). */
        val tradeIns: MutableMap<String, TradeInDetails> = ConcurrentHashMap()
        var notificationSettings: NotificationSettingsPayload = defaultNotificationSettings(account.id)
        val paymentMethods: MutableList<PaymentMethod> = CopyOnWriteArrayList()

        /** Amounts paid toward the current bill. */
        val payments: MutableList<Double> = CopyOnWriteArrayList()

        /** The payment set for the bill's due date, if any. */
        var scheduledPayment: PaymentDetails? = null

        /** Credits on the current bill (e.g. redeemed coins), subtracted like payments. */
        val credits: MutableList<Double> = CopyOnWriteArrayList()
        /** Usage per line, Boost Coins and Re-Boost cards (UsageArea.kt). */
        val usage = UsageState()
        /** Badges, earned or not (Rewards.kt). */
        val rewards = RewardsState()
        /** The phones' state beyond the lines (Infinite.kt). */
        val infinite = InfiniteState()
        /** The billing address (street, apartment, city, state, zipcode), if any. */
        var billingAddress: Map<String, String?>? = null
        /** The offer detail ids of the deals the account saved (Deals.kt). */
        val savedDeals: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        /** The offer detail ids of the deals the account redeemed, and the deal issues it reported (Deals.kt). */
        val redeemedDeals: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
        val dealIssues: MutableList<com.albebex.wireless.model.SendEmailRequestTO> = CopyOnWriteArrayList()
    }

    internal class IssuedToken(val accountId: String, val expiresAtMillis: Long)

    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    fun start(): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // ---------------------------------------------------------------- state

    fun addAccount(account: Account): AccountState = AccountState(account).also { accounts[account.id] = it }

    /** An account with the usual statuses but [billingAccountStatus]; [subscriberType] and the billing agreement are "PREPAID" or "POSTPAID". */
    fun addAccount(
        id: String,
        email: String,
        firstName: String = "Alex",
        lastName: String = "Rivera",
        subscriberType: String = "POSTPAID",
        phoneNumber: String? = null,
        billingAccountStatus: String = "ACTIVE",
    ): AccountState = addAccount(
        Account(
            id = id, name = "$firstName $lastName", firstName = firstName, lastName = lastName,
            subscriberType = subscriberType, subscriberStatus = "ACTIVE", loginStatus = "ACTIVE", userType = "CUSTOMER",
            agreementStatus = "ACTIVE", billingAccountStatus = billingAccountStatus, subscriptionPlanStatus = "ACTIVE",
            tucowsAccountStatus = "ACTIVE", phoneNumber = phoneNumber, emailAddress = email, plan = null,
            altRefNum = id, billingAgreement = subscriberType,
        )
    )

    fun account(accountId: String): AccountState = accounts[accountId] ?: error("no account $accountId")

    fun removeAccount(accountId: String) {
        accounts.remove(accountId)
    }

    /** The account's customer, named after the account; [partner] is where the line was bought (e.g. "AMAZON"). */
    fun addCustomer(accountId: String, partner: String? = null): Customer {
        val account = account(accountId).account
        return addCustomer(accountId, Customer("C-$accountId", account.firstName, account.lastName, account.emailAddress, partner))
    }

    fun addCustomer(accountId: String, customer: Customer): Customer = customer.also { account(accountId).customer = it }

    fun addSubscription(accountId: String, subscription: SubscriptionDI): SubscriptionDI =
        subscription.also { account(accountId).subscriptions += it }

    /** A line; [status] as E6.SubscriptionStatus names it (e.g. "ACTIVE", "CREATED" = not activated yet). */
    fun addSubscription(
        accountId: String,
        msisdn: String?,
        status: String = "ACTIVE",
        state: String = "active",
        isESim: Boolean = false,
        byod: Boolean = false,
        planName: String = "Unlimited",
        planPrice: String = "60.00",
        imei: String? = null,
    ): SubscriptionDI {
        val number = account(accountId).subscriptions.size + 1
        return addSubscription(
            accountId,
            SubscriptionDI(
                subscriptionId = "S-$accountId-$number", status = status, state = state, orderId = "O-$accountId-$number",
                errors = null, boltOnName = null, device = Device(byod, "Samsung", "Galaxy S24"), zipCode = "10001",
                name = planName, iccId = null, iccIdProofOfValidation = null, imei = imei, imeiProofOfValidation = null,
                claimCheckType = null, msisdn = msisdn, planPrice = planPrice, pendingDisconnect = false,
                disconnectDate = null, isESim = isESim, devicesPendingActivation = null, planActivationDate = null,
                simNetwork = "DISH", planBusinessId = null, pendingActivationPlanName = null,
                pendingActivationEffectiveDate = null,
            )
        )
    }

    fun addShipment(accountId: String, shipment: Shipment): Shipment = shipment.also { account(accountId).shipments += it }

    fun addOrder(accountId: String, order: OrderHistoryItemDI): OrderHistoryItemDI = order.also { account(accountId).orders += it }

    fun setNotificationSettings(accountId: String, settings: NotificationSettingsPayload) {
        account(accountId).notificationSettings = settings
    }

    fun addPaymentMethod(accountId: String, method: PaymentMethod): PaymentMethod = method.also { account(accountId).paymentMethods += it }

    /** A saved card; [autopay] makes it the default method that pays the bill. */
    fun addPaymentMethod(accountId: String, brand: String, lastFourDigits: String, autopay: Boolean = true): PaymentMethod {
        val number = account(accountId).paymentMethods.size + 1
        return addPaymentMethod(
            accountId,
            PaymentMethod(
                "PM-$accountId-$number", "tok_$accountId$number", "CARD", Period(null, LocalDate.now().toString()), autopay,
                brand, LocalDate.now().toString(), "12/30", lastFourDigits, false, null,
            ),
        )
    }

    /** A payment of [amount] toward the current bill. */
    fun addPayment(accountId: String, amount: Double) {
        account(accountId).payments += amount
    }

    /** The bill of the current cycle: the plan prices of the lines not terminated, less what was paid. */
    fun bill(accountId: String): BillDetails = bill(account(accountId))

    /** A sign-in code for the account, good for one `POST /oauth/token`. */
    fun issueSignInCode(accountId: String): String {
        account(accountId)
        return UUID.randomUUID().toString().replace("-", "").also { codes[it] = accountId }
    }

    /** Loads a seed file: `remoteConfig` (values may be JSON objects: sent as JSON strings), `offers`, and `accounts`
     *  (each `{account, customer?, subscriptions?, shipments?, orders?, notificationSettings?, paymentMethods?}` in the
     *  wire shapes). */
    fun loadSeed(file: File): StubServer {
        @Suppress("UNCHECKED_CAST")
        val seed = anyAdapter.fromJson(file.readText()) as Map<String, Any?>
        (seed["remoteConfig"] as? Map<*, *>)?.forEach { (key, value) -> remoteConfig[key.toString()] = configValue(value) }
        (seed["offers"] as? List<*>)?.forEach { offers += moshi.adapter(Offer::class.java).fromJsonValue(it)!! }
        (seed["accounts"] as? List<*>)?.forEach { entry ->
            entry as Map<*, *>
            val state = addAccount(moshi.adapter(Account::class.java).fromJsonValue(entry["account"])!!)
            entry["customer"]?.let { state.customer = moshi.adapter(Customer::class.java).fromJsonValue(it) }
            (entry["subscriptions"] as? List<*>)?.forEach { state.subscriptions += moshi.adapter(SubscriptionDI::class.java).fromJsonValue(it)!! }
            (entry["shipments"] as? List<*>)?.forEach { state.shipments += moshi.adapter(Shipment::class.java).fromJsonValue(it)!! }
            (entry["orders"] as? List<*>)?.forEach { state.orders += moshi.adapter(OrderHistoryItemDI::class.java).fromJsonValue(it)!! }
            (entry["paymentMethods"] as? List<*>)?.forEach { state.paymentMethods += moshi.adapter(PaymentMethod::class.java).fromJsonValue(it)!! }
            entry["notificationSettings"]?.let {
                state.notificationSettings = moshi.adapter(NotificationSettingsPayload::class.java).fromJsonValue(it)!!
            }
        }
        return this
    }

    private fun configValue(value: Any?): String = when (value) {
        is Map<*, *>, is List<*> -> anyAdapter.toJson(value)
        is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    // ---------------------------------------------------------------- HTTP

    internal class Reply(
        val status: Int,
        val body: String,
        val contentType: String = "application/json",
        val location: String? = null,
        val bytes: ByteArray = body.toByteArray(),
    )

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trimEnd('/').ifEmpty { "/" }
        requests += "$method $path"
        val reply = try {
            route(exchange, method, path)
        } catch (e: Exception) {
            Reply(400, errorBody("invalid_request", e.message ?: e.toString()))
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", "${reply.contentType}; charset=utf-8")
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange, method: String, path: String): Reply = when ("$method $path") {
        "GET /remote-config" -> Reply(200, stringMap.toJson(remoteConfig.mapValues { it.value.replace("{baseUrl}", baseUrl) }))
        "GET /login" -> Reply(200, loginPage(query(exchange)), "text/html")
        "POST /login" -> signIn(form(exchange))
        "POST /oauth/token" -> token(form(exchange))
        "POST /jsm/requests" -> sdk.handle(body(exchange))
        "POST /sso/authenticate" -> legacy.ssoAuthenticate(form(exchange))
        else -> profile.photo(method, path) ?: run {
            val state = authorized(exchange)
            val paymentMethodsReply = state?.let { paymentMethodsRoute(method, path, { exchange.requestBody.bufferedReader().readText() }, it) }
            when {
                state == null -> Reply(401, errorBody("invalid_token", "A valid bearer token is required"))
                path in Profile.PATHS -> profile.handle(exchange, method, path, state)
                path in Notifications.PATHS -> notifications.handle(method, path, exchange.requestBody.bufferedReader().readText(), state)
                method == "POST" && path == "/activation/validate" -> activation.validate(body(exchange)).let { Reply(it.first, it.second) }
                method == "POST" && path == "/activation" -> activation.activate(body(exchange), state).let { Reply(it.first, it.second) }
                method == "PUT" && path.startsWith("/activation/portin/") ->
                    activation.updatePortIn(path.substringAfterLast('/'), body(exchange), state).let { Reply(it.first, it.second) }
                method == "GET" && path.startsWith("/activation/esim/") ->
                    activation.esimProfile(path.substringAfterLast('/')).let { Reply(it.first, it.second) }
                method == "GET" && path.startsWith("/activation/status/") ->
                    activation.status(path.substringAfterLast('/'), state).let { Reply(it.first, it.second) }
                method == "POST" && path.startsWith("/subscriptions/") && path.endsWith("/imei") ->
                    activation.changeImei(path.split('/')[2], body(exchange), state).let { Reply(it.first, it.second) }
                method == "POST" && path.startsWith("/activation/simswap/") ->
                    activation.swapToEsim(path.substringAfterLast('/'), state).let { Reply(it.first, it.second) }
                paymentMethodsReply != null -> paymentMethodsReply
                method == "GET" && path == "/deals/search" -> dealsSearch(query(exchange))
                path.startsWith("/deals/") -> dealsRoute(method, path, state) { body(exchange) }!!
                method == "GET" && path == "/bill-history" -> billHistoryReply(state).let { (status, body) -> Reply(status, body) }
                method == "GET" && path.startsWith("/payment-history") ->
                    paymentHistoryReply(state, path, baseUrl).let { (status, body) -> Reply(status, body) }
                method == "POST" && path.startsWith("/shipments/") && path.endsWith("/cancel") -> cancelShipment(path, state)
                method == "GET" && path == "/city-state" -> legacy.cityState(query(exchange))
                method == "GET" && path == "/address-suggestions" -> legacy.addressSuggestions(query(exchange))
                method == "PUT" && path == "/legacy/pin" -> legacy.changePin(body(exchange), state)
                method == "PUT" && path == "/customer" -> amazon.savePersonalDetails(body(exchange), state)
                method == "POST" && path == "/app-user-id" -> legacy.appUserId(body(exchange), state)
                method == "PATCH" && path == "/legacy/profile" -> legacy.updateProfile(body(exchange), state)
                method == "PUT" && path == "/leaderboard/profile" -> leaderboard.updateProfile(body(exchange), state)
                method == "GET" -> get(path, state)
                method == "POST" && path == "/points/redeem" -> redeemPoints(exchange.requestBody.bufferedReader().readText(), state)
                method == "POST" && path == "/reboost/redeem" -> redeemCard(exchange.requestBody.bufferedReader().readText(), state)
                method == "POST" && path == "/challenges/spin" -> spin(state)
                method == "PUT" && path == "/notification-settings" -> {
                    val body = exchange.requestBody.bufferedReader().readText()
                    state.notificationSettings = moshi.adapter(NotificationSettingsPayload::class.java).fromJson(body)!!
                    json(NotificationSettingsPayload::class.java, state.notificationSettings)
                }
                method == "POST" && path == "/payments" ->
                    payBill(state, exchange.requestBody.bufferedReader().readText()).let { (status, body) -> Reply(status, body) }
                else -> Reply(404, errorBody("not_found", "$method $path"))
            }
        }
    }

    private fun get(path: String, state: AccountState): Reply = when (path) {
        "/account" -> json(Account::class.java, state.account)
        "/customer" -> state.customer?.let { json(Customer::class.java, it) } ?: Reply(404, errorBody("not_found", "No customer"))
        "/subscriptions" -> activation.advance(state).let { _ ->
            if (state.subscriptions.isEmpty()) Reply(404, errorBody("not_found", "No subscriptions"))
            else jsonList(SubscriptionDI::class.java, state.subscriptions.toList())
        }
        "/shipments" -> json(ShipmentsResponse::class.java, ShipmentsResponse(state.shipments.filter { it.rawStatus.uppercase() !in DONE }))
        "/orders" -> jsonList(OrderHistoryItemDI::class.java, state.orders.toList())
        "/notification-settings" -> json(NotificationSettingsPayload::class.java, state.notificationSettings)
        "/activation/allowed-types" -> jsonList(AllowedActivationTypesJson::class.java, state.subscriptions.map(::allowedTypes))
        "/offers" -> jsonList(Offer::class.java, offers.filter { it.isValid != false })
        "/bill" -> json(BillDetails::class.java, bill(state))
        "/payment-methods" -> json(
            PaymentMethods::class.java,
            PaymentMethods(listOf(EligiblePaymentMethod("Card")), state.paymentMethods.toList(), "boost", "PM-${state.account.id}"),
        )
        "/payment-details" -> state.scheduledPayment?.let { json(PaymentDetails::class.java, it) }
            ?: Reply(404, errorBody("not_found", "No scheduled payment"))
        else -> usageGet(path, state) ?: orderGet(path, state) ?: tradeInGet(path, state) ?: rewardsGet(path, state)
            ?: infiniteGet(path, state)
            ?: leaderboard.get(path, state)
            ?: Reply(404, errorBody("not_found", "GET $path"))
    }

    private fun bill(state: AccountState): BillDetails = billOf(state)

    /** A line not activated yet may be activated with a new number or a ported one; eSIM only on an eSIM line. */
    private fun allowedTypes(subscription: SubscriptionDI): AllowedActivationTypesJson {
        val activation = SubscriptionStatus.parse(subscription.status).toActivationStatus()
        val allowed = !subscription.isTerminated && activation in setOf(ActivationStatus.NOT_STARTED, ActivationStatus.FAILED)
        val simTypes = if (subscription.isESim) listOf("ESIM", "PSIM") else listOf("PSIM")
        return AllowedActivationTypesJson(subscription.subscriptionId, ActivationTypeJson(allowed, simTypes), ActivationTypeJson(allowed, simTypes))
    }

    private fun authorized(exchange: HttpExchange): AccountState? {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: return null
        if (!header.startsWith("Bearer ", ignoreCase = true)) return null
        val issued = accessTokens[header.substring(7).trim()] ?: return null
        if (issued.expiresAtMillis < System.currentTimeMillis()) return null
        return accounts[issued.accountId]
    }

    private fun token(form: Map<String, String>): Reply {
        val accountId = when (form["grant_type"] ?: "authorization_code") {
            "authorization_code" -> form["code"]?.let { codes.remove(it) }
                ?: return Reply(400, errorBody("invalid_grant", "Unknown or used code"))
            "refresh_token" -> form["refresh_token"]?.let { refreshTokens.remove(it) }
                ?: return Reply(400, errorBody("invalid_grant", "Unknown refresh token"))
            else -> return Reply(400, errorBody("unsupported_grant_type", form["grant_type"].toString()))
        }
        if (!accounts.containsKey(accountId)) return Reply(401, errorBody("invalid_grant", "The account no longer exists"))
        val token = Token(UUID.randomUUID().toString(), TOKEN_SECONDS, UUID.randomUUID().toString(), "Bearer")
        accessTokens[token.accessToken] = IssuedToken(accountId, System.currentTimeMillis() + TOKEN_SECONDS * 1000L)
        refreshTokens[token.refreshToken!!] = accountId
        return json(Token::class.java, token)
    }

    /** The sign-in page's form: the account with that email gets a code, sent back to `redirect_uri`, or to the app's
     *  registered redirect [APP_REDIRECT] when the request names none. */
    private fun signIn(form: Map<String, String>): Reply {
        val email = form["email"].orEmpty().trim()
        val state = accounts.values.firstOrNull { it.account.emailAddress.equals(email, ignoreCase = true) }
        val redirect = form["redirect_uri"]?.takeIf { it.isNotBlank() } ?: APP_REDIRECT
        val params = if (state == null) mapOf("error" to "access_denied")
        else mapOf("code" to issueSignInCode(state.account.id)) + listOfNotNull(form["client_id"]?.let { "client_id" to it })
        return Reply(302, "", "text/html", redirect + (if ('?' in redirect) "&" else "?") + encode(params))
    }

    private fun loginPage(query: Map<String, String>): String {
        val hidden = listOf("redirect_uri", "client_id").mapNotNull { name ->
            query[name]?.let { """<input type="hidden" name="$name" value="${html(it)}">""" }
        }.joinToString("")
        return page(
            "Sign in",
            """<form method="post" action="/login">$hidden<label>Email <input type="email" name="email"></label>""" +
                """<button type="submit">Sign in</button></form>""",
        )
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

    private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    internal fun <T> json(type: Class<T>, value: T) = Reply(200, moshi.adapter(type).toJson(value))

    internal fun <T> jsonList(itemType: Class<T>, value: List<T>) =
        Reply(200, moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, itemType)).toJson(value))

    internal fun errorBody(code: String, message: String) = stringMap.toJson(mapOf("error" to code, "error_description" to message))

    private fun query(exchange: HttpExchange) = decode(exchange.requestURI.rawQuery)

    private fun body(exchange: HttpExchange) = exchange.requestBody.bufferedReader().readText()

    private fun form(exchange: HttpExchange) = decode(exchange.requestBody.bufferedReader().readText())

    private fun decode(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun encode(params: Map<String, String>) =
        params.entries.joinToString("&") { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v, "UTF-8")}" }

    companion object {
        const val TOKEN_SECONDS = 3600

        /** The app's registered redirect: the scheme and host of LoginHandlerActivity's intent filter. */
        const val APP_REDIRECT = "boostone://login"
        private val DONE = setOf("DELIVERED", "CANCELLED", "RETURNED")

        /** All notification types on for every channel. */
        fun defaultNotificationSettings(accountId: String): NotificationSettingsPayload {
            val on = NotificationSettingDetails(true)
            return NotificationSettingsPayload(
                accountId = accountId,
                notificationLanguage = "en",
                notificationSettings = listOf("billing", "account", "marketing").map { NotificationSettingDI(it, Settings(on, on, on)) },
            )
        }
    }
}

/** Runs the server alone: `StubServerKt [seed.json]`; prints its base URL and serves until stopped. */
fun main(args: Array<String>) {
    val server = StubServer()
    args.firstOrNull()?.let { server.loadSeed(File(it)) }
    server.start()
    println(server.baseUrl)
    Thread.currentThread().join()
}
