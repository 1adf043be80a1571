package activationflow

import com.albebex.wireless.boostone.model.activation.ActivationError
import com.albebex.wireless.boostone.model.activation.ActivationPayload
import com.albebex.wireless.boostone.model.activation.ActivationRequestData
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.ActivationStatusData
import com.albebex.wireless.boostone.model.activation.ValidateIdRequestData
import com.albebex.wireless.boostone.model.activation.ValidateIdResultJson
import com.albebex.wireless.boostone.model.activation.AllowedActivationTypesJson
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import core.BoostApi
import core.apiCall
import result.LoginResult
import result.Success
import subscriptions.SubscriptionRepository

/** The server calls of activating a line: lines, allowed types, IMEI/ICCID checks, the activation and its status. */
class ActivationRepository(
    private val api: ActivationApi,
    private val boostApi: BoostApi,
    val subscriptionRepository: SubscriptionRepository,
    moshi: Moshi,
) {
    private val errorAdapter: JsonAdapter<ActivationError> = moshi.adapter(ActivationError::class.java)

    suspend fun allowedTypes(): LoginResult<List<AllowedActivationTypesJson>> = apiCall { boostApi.activationAllowedTypes() }

    /** The line's trade-in; null when it has none. */
    suspend fun tradeIn(subscriptionId: String): TradeInDetails? = (apiCall { boostApi.tradeIn(subscriptionId) } as? Success)?.data

    /** Moves the line to the phone of [imei]: the date the change took effect, null when the server refused it. */
    suspend fun changeImei(subscriptionId: String, imei: String, deviceId: String?): String? =
        (apiCall { api.changeImei(subscriptionId, mapOf("imei" to imei, "deviceId" to deviceId)) } as? Success)?.data?.get("changedOn")

    /** Swaps the line's physical SIM for an eSIM: the eSIM profile's activation code, null when refused. */
    suspend fun swapToEsim(subscriptionId: String): String? =
        (apiCall { api.swapToEsim(subscriptionId) } as? Success)?.data?.get("activationCode")

    /** The check of [value] as an IMEI or an ICCID ([type]); a refused one carries the server's errors. */
    suspend fun validate(type: String, value: String): ValidateIdResultJson? =
        (apiCall { api.validate(ValidateIdRequestData(type, value, TENANT)) } as? Success)?.data

    /** Starts the activation; a refused one as the server's error. */
    suspend fun activate(request: ActivationRequestData): ActivationResult = try {
        val response = api.activate(request)
        response.body() ?: response.errorBody()?.string()?.let { errorAdapter.fromJson(it)?.toActivationResult() }
        ?: ActivationResult(success = false)
    } catch (e: Exception) {
        ActivationResult(success = false)
    }

    suspend fun esimProfile(subscriptionId: String): String? =
        (apiCall { api.esimProfile(subscriptionId) } as? Success)?.data?.get("activationCode")

    suspend fun customer(): customer.Customer? = (apiCall { api.customer() } as? Success)?.data

    /** Whether the server kept the personal details (it refuses them when a required field is empty). */
    suspend fun savePersonalDetails(details: Map<String, String>): Boolean = apiCall { api.savePersonalDetails(details) } is Success

    suspend fun status(subscriptionId: String): ActivationStatusData? = (apiCall { api.status(subscriptionId) } as? Success)?.data

    companion object {
        const val TENANT = "boost"

        /** Writes an activation's payload as its own class. */
        val payloadFactory = JsonAdapter.Factory { type, _, moshi ->
            if (type != ActivationPayload::class.java) return@Factory null
            object : JsonAdapter<ActivationPayload>() {
                override fun fromJson(reader: com.squareup.moshi.JsonReader): ActivationPayload? = null

                override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ActivationPayload?) {
                    @Suppress("UNCHECKED_CAST")
                    (moshi.adapter(value!!.javaClass) as JsonAdapter<ActivationPayload>).toJson(writer, value)
                }
            }
        }
    }
}
