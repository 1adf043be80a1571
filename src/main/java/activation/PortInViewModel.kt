package activation

import activationflow.ActivationRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.boostone.core.model.remoteconfig.Carrier
import com.albebex.wireless.boostone.model.activation.AccountAddress
import com.albebex.wireless.boostone.model.activation.ActivationError
import com.albebex.wireless.boostone.model.activation.ActivationRequestData
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.PortInField
import com.albebex.wireless.boostone.model.activation.UpdatePortInRequestData
import com.squareup.moshi.Types
import config.RemoteConfigHolder

/**
 * What the user enters to keep a number (port it in): the old carrier, chosen among remote config's `port_in_carriers`
 * (each with its screens of fields), the number, and the fields of the carrier's screens; and the port-in request.
 */
class PortInViewModel(
    private val repository: ActivationRepository,
    private val api: PortInApi,
    private val remoteConfig: RemoteConfigHolder,
) : ViewModel() {

    /** The carriers a number can come from. */
    val carriers: List<Carrier> by lazy {
        val json = remoteConfig.remoteConfig.getString(CARRIERS_KEY)
        val adapter = remoteConfig.moshi.adapter<List<Carrier>>(Types.newParameterizedType(List::class.java, Carrier::class.java))
        json.takeIf { it.isNotBlank() }?.let { runCatching { adapter.fromJson(it) }.getOrNull() }.orEmpty()
    }

    var selectedCarrier: Carrier? = null

    val carrier: Carrier? get() = selectedCarrier

    val carrierLabel: String get() = selectedCarrier?.name.orEmpty()

    var portInPhoneNumber: String = ""

    var accountNumberEntry: String? = null
    var transferPinEntry: String? = null
    var serviceId: String? = null
    var lastName: String? = null
    var zipCode: String? = null

    /** The account's address: street, its second line, city, state. */
    var unit: String? = null
    var apartment: String? = null
    var county: String? = null
    var region: String? = null

    /** The details the server refused last time. */
    var fieldErrors: Set<PortInField> = emptySet()

    var subscriptionId: String? = null
    var type: ActivationType? = null
    var portInLiveData: LiveData<ActivationResult?>? = null

    fun portInInfoAddress(): AccountAddress? = zipCode?.takeIf { it.isNotBlank() }?.let {
        AccountAddress(it, unit?.ifBlank { null }, apartment?.ifBlank { null }, county?.ifBlank { null }, region?.ifBlank { null })
    }

    /** Starts the line's activation keeping [portInPhoneNumber]; the server's answer. */
    fun submitPortIn(request: ActivationRequestData): LiveData<ActivationResult?> = liveData {
        emit(repository.activate(request))
    }

    /** Sends the refused port-in of line [subscriptionId] again with the details as they are now; the server's answer. */
    fun fetchTransferStatus(): LiveData<ActivationResult?> = liveData {
        val request = UpdatePortInRequestData(
            carrier?.id.orEmpty(), accountNumberEntry, transferPinEntry, portInPhoneNumber, lastName, portInInfoAddress(),
        )
        val result = try {
            val response = api.updatePortIn(subscriptionId.orEmpty(), request)
            response.body() ?: response.errorBody()?.string()?.let {
                remoteConfig.moshi.adapter(ActivationError::class.java).fromJson(it)?.toActivationResult()
            }
        } catch (e: Exception) {
            null
        }
        emit(result ?: ActivationResult(success = false))
    }

    companion object {
        const val CARRIERS_KEY = "port_in_carriers"
    }
}
