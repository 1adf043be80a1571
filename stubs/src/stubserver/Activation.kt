// Part of the stand-in for the app's server (see StubServer.kt): activating a line. It keeps the phones (IMEI) and
// SIM cards (ICCID) the server knows, checks them, assigns a new number from the line's ZIP code, keeps an eSIM
// profile for an eSIM line, and moves the line's status from not started through in progress to active, or to
// failed when a test says so.
package stubserver

import com.albebex.wireless.boostone.model.activation.ActivationError
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.ActivationStatusData
import com.albebex.wireless.boostone.model.activation.DeviceInfoJson
import com.albebex.wireless.boostone.model.activation.ValidateIdResultJson
import com.albebex.wireless.model.subscription.Device
import com.albebex.wireless.model.subscription.SubscriptionDI
import com.albebex.wireless.model.subscription.SubscriptionError
import com.squareup.moshi.Moshi
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The activation state of every line; [StubServer.activation]. */
class Activation {
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter(Map::class.java)

    /** A phone the server knows: [compatible] with the network, [esim] capable. */
    class Phone(val make: String, val model: String, val compatible: Boolean = true, val esim: Boolean = true)

    /** Phones by IMEI. */
    val phones: MutableMap<String, Phone> = ConcurrentHashMap()

    /** Unused SIM cards by ICCID. */
    val simCards: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Area codes by the first three digits of a ZIP code; a ZIP code not listed gets none (no number there). */
    val areaCodes: MutableMap<String, String> = ConcurrentHashMap(mapOf("100" to "212", "112" to "718", "900" to "213", "606" to "312"))

    /** How lines end their activation, by subscription id: "ACTIVE" unless a test sets "FAILED". */
    val outcomes: MutableMap<String, String> = ConcurrentHashMap()

    /** Status checks a line answers as in progress before it ends its activation. */
    var checksInProgress = 1

    /** The eSIM activation code of each eSIM line once its activation started. */
    val esimProfiles: MutableMap<String, String> = ConcurrentHashMap()

    /** The numbers that can be ported in (kept) by a PORT_IN activation. */
    val portIn = PortIn()

    private val checksLeft = ConcurrentHashMap<String, Int>()
    private var nextNumber = 100

    fun addPhone(imei: String, make: String = "Samsung", model: String = "Galaxy S24", compatible: Boolean = true, esim: Boolean = true) {
        phones[imei] = Phone(make, model, compatible, esim)
    }

    /** A SIM card sent for the line: the server knows it as the line's. */
    fun shipSim(state: StubServer.AccountState, subscriptionId: String, iccid: String) {
        simCards += iccid
        val line = state.subscriptions.single { it.subscriptionId == subscriptionId }
        replace(state, line, line.status, line.msisdn, iccid, line.imei, line.isESim)
    }

    /** `POST /activation/validate`: an IMEI or ICCID the server knows is valid, with its proof of validation. */
    internal fun validate(body: String): Pair<Int, String> {
        val request = mapAdapter.fromJson(body) as Map<*, *>
        val value = request["value"] as String
        return when (request["type"]) {
            "IMEI" -> phones[value]?.let { phone ->
                ok(ValidateIdResultJson(
                    valid = true, proofOfValidation = "imei-$value", iccIdProofOfValidation = null, errors = null,
                    esimCompatibility = if (phone.esim) "COMPATIBLE" else "NOT_COMPATIBLE",
                    deviceInfo = DeviceInfoJson(if (phone.make == "Apple") "IOS" else "ANDROID", phone.make, phone.model,
                        if (phone.compatible) "SMARTPHONE" else "INCOMPATIBLE", true),
                ))
            } ?: refused("IMEI_NOT_FOUND", "The IMEI $value is not known")
            "ICCID" -> if (value in simCards) {
                ok(ValidateIdResultJson(true, null, "iccid-$value", null, null, null))
            } else {
                refused("ICCID_NOT_FOUND", "The ICCID $value is not known")
            }
            else -> refused("INVALID_TYPE", "Unknown type ${request["type"]}")
        }
    }

    /** `POST /activation`: starts activating the line with a new number from its ZIP code. */
    internal fun activate(body: String, state: StubServer.AccountState): Pair<Int, String> {
        val request = mapAdapter.fromJson(body) as Map<*, *>
        val payload = request["payload"] as Map<*, *>
        val line = state.subscriptions.firstOrNull { it.subscriptionId == payload["subscriptionId"] }
            ?: return refused("SUBSCRIPTION_NOT_FOUND", "No line ${payload["subscriptionId"]}")
        val esim = request["simType"] == "ESIM"
        val iccId = payload["iccId"] as String?
        if (payload["imeiProofOfValidation"] != "imei-${payload["imei"]}") return refused("03-0001", "The IMEI was not validated")
        if (!esim && (iccId !in simCards || payload["iccIdProofOfValidation"] != "iccid-$iccId")) {
            return refused("03-0002", "The ICCID was not validated")
        }
        val portedNumber = (payload["portIn"] as Map<*, *>?)?.let { info ->
            portIn.refusal(info)?.let { return refused(it, "The port-in details don't match the number's account") }
            portIn.numbers.remove(info["msisdn"])
            info["msisdn"] as String
        }
        val zipCode = (payload["zipCode"] as String?) ?: line.zipCode
        val areaCode = if (portedNumber != null) "" else zipCode?.let { areaCodes[it.take(3)] } ?: return refused("03-0013", "No numbers for ZIP code $zipCode")
        if (!esim) simCards -= iccId!!
        if (esim) esimProfiles[line.subscriptionId] = "LPA:1\$smdp.example\$${UUID.randomUUID()}"
        val number = portedNumber ?: (areaCode + "555" + (nextNumber++).toString().padStart(4, '0'))
        replace(state, line, "PENDING", number, iccId, payload["imei"] as String?, esim)
        checksLeft[line.subscriptionId] = checksInProgress
        return 200 to moshi.adapter(ActivationResult::class.java).toJson(ActivationResult(success = true, reason = number))
    }

    /** `PUT /activation/portin/{id}`: the port-in of a line that needs resolution, sent again with its details fixed. */
    internal fun updatePortIn(subscriptionId: String, body: String, state: StubServer.AccountState): Pair<Int, String> {
        val line = state.subscriptions.firstOrNull { it.subscriptionId == subscriptionId && it.status == "RESOLUTION_REQUIRED" }
            ?: return refused("SUBSCRIPTION_NOT_FOUND", "No port-in to fix for $subscriptionId")
        val info = mapAdapter.fromJson(body) as Map<*, *>
        portIn.refusal(info)?.let { return refused(it, "The port-in details don't match the number's account") }
        val number = info["msisdn"] as String
        portIn.numbers.remove(number)
        replace(state, line, "PENDING", number, line.iccId, line.imei, line.isESim)
        checksLeft[line.subscriptionId] = checksInProgress
        return 200 to moshi.adapter(ActivationResult::class.java).toJson(ActivationResult(success = true, reason = number))
    }

    /** `GET /activation/esim/{id}`: the activation code of the line's eSIM profile. */
    internal fun esimProfile(subscriptionId: String): Pair<Int, String> =
        esimProfiles[subscriptionId]?.let { 200 to mapAdapter.toJson(mapOf("activationCode" to it)) }
            ?: refused("ESIM_NOT_FOUND", "No eSIM profile for $subscriptionId")

    /** `GET /activation/status/{id}`: in progress for [checksInProgress] checks, then as [outcomes] says. */
    internal fun status(subscriptionId: String, state: StubServer.AccountState): Pair<Int, String> {
        advance(state)
        val line = state.subscriptions.firstOrNull { it.subscriptionId == subscriptionId }
            ?: return refused("SUBSCRIPTION_NOT_FOUND", "No line $subscriptionId")
        val errors = if (line.status == "FAILED") listOf(SubscriptionError("03-0020", "The activation failed")) else null
        return 200 to moshi.adapter(ActivationStatusData::class.java)
            .toJson(ActivationStatusData(line.subscriptionId, line.orderId, line.status, errors, line.claimCheckType))
    }

    /** Each look at the lines (status checks, `GET /subscriptions`) is a check: a line in progress ends after its checks. */
    internal fun advance(state: StubServer.AccountState) {
        for (line in state.subscriptions.filter { it.status == "PENDING" }) {
            val left = checksLeft.getOrPut(line.subscriptionId) { checksInProgress }
            if (left > 0) {
                checksLeft[line.subscriptionId] = left - 1
            } else {
                checksLeft.remove(line.subscriptionId)
                replace(state, line, outcomes[line.subscriptionId] ?: "ACTIVE", line.msisdn, line.iccId, line.imei, line.isESim)
            }
        }
    }

    internal fun replace(state: StubServer.AccountState, line: SubscriptionDI, status: String, msisdn: String?, iccId: String?, imei: String?, esim: Boolean, device: Device = line.device): SubscriptionDI {
        val updated = SubscriptionDI(
            line.subscriptionId, status, line.state, line.orderId, line.errors, line.boltOnName, device, line.zipCode,
            line.name, iccId, iccId?.let { "iccid-$it" }, imei, imei?.let { "imei-$it" }, line.claimCheckType, msisdn,
            line.planPrice, line.pendingDisconnect, line.disconnectDate, esim, line.devicesPendingActivation,
            line.planActivationDate, line.simNetwork, line.planBusinessId, line.pendingActivationPlanName,
            line.pendingActivationEffectiveDate, line.isPreOrder, line.isBackOrder,
        )
        state.subscriptions[state.subscriptions.indexOf(line)] = updated
        return updated
    }

    private fun ok(result: ValidateIdResultJson) = 200 to moshi.adapter(ValidateIdResultJson::class.java).toJson(result)

    internal fun refused(code: String, message: String) =
        400 to moshi.adapter(ActivationError::class.java).toJson(ActivationError(code, message, null, code, listOf(code)))
}
