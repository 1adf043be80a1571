// Part of the stand-in for the app's server (see StubServer.kt): changing the phone of an active line. The line moves
// to a phone the server knows (a new IMEI), and its physical SIM can be swapped for an eSIM, whose profile the server
// keeps as it keeps an activated eSIM line's.
package stubserver

import com.albebex.wireless.model.subscription.Device
import java.time.LocalDate

/** `POST /subscriptions/{id}/imei`: an active line moves to the phone of the IMEI sent; refused for a phone the server doesn't know or that doesn't work on the network. */
internal fun Activation.changeImei(subscriptionId: String, body: String, state: StubServer.AccountState): Pair<Int, String> {
    val line = state.subscriptions.firstOrNull { it.subscriptionId == subscriptionId && it.status == "ACTIVE" }
        ?: return refused("SUBSCRIPTION_NOT_FOUND", "No active line $subscriptionId")
    val imei = (ManageLineJson.adapter.fromJson(body) as Map<*, *>)["imei"] as String?
    val phone = phones[imei]?.takeIf { it.compatible } ?: return refused("03-0021", "The phone $imei can't be used on the network")
    replace(state, line, line.status, line.msisdn, line.iccId, imei, line.isESim, Device(line.device.isBYOD, phone.make, phone.model))
    return 200 to ManageLineJson.adapter.toJson(mapOf("imei" to imei, "changedOn" to LocalDate.now().toString()))
}

/** `POST /activation/simswap/{id}`: an active line on a physical SIM gets an eSIM on its phone (an eSIM phone); its profile. */
internal fun Activation.swapToEsim(subscriptionId: String, state: StubServer.AccountState): Pair<Int, String> {
    val line = state.subscriptions.firstOrNull { it.subscriptionId == subscriptionId && it.status == "ACTIVE" && !it.isESim }
        ?: return refused("SUBSCRIPTION_NOT_FOUND", "No active line on a physical SIM $subscriptionId")
    if (phones[line.imei]?.esim != true) return refused("03-0022", "The line's phone has no eSIM")
    replace(state, line, line.status, line.msisdn, null, line.imei, true)
    val code = "LPA:1\$sm-dp.example\$SWAP-${line.subscriptionId}"
    esimProfiles[line.subscriptionId] = code
    return 200 to ManageLineJson.adapter.toJson(mapOf("activationCode" to code))
}

private object ManageLineJson {
    val adapter = com.squareup.moshi.Moshi.Builder().build().adapter(Map::class.java)
}
