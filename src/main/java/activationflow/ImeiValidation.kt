package activationflow

import com.albebex.wireless.boostone.model.activation.ValidateIdResultJson
import devices.SimSupport

/** The server's check of an IMEI: the phone it names ([details]), the SIMs it takes, the proof of validation ([deviceId]). */
class ImeiValidation(
    val isValid: Boolean,
    val deviceId: String?,
    val details: Details?,
    val simType: SimSupport,
    val productCode: String?,
) {
    /** The phone: its [category] ("DEVICE" or "TABLET") and whether the network [isSupported] it. */
    class Details(val category: String, val manufacturer: String?, val model: String?, val isSupported: Boolean)

    companion object {
        fun from(json: ValidateIdResultJson) = ImeiValidation(
            isValid = json.valid,
            deviceId = json.proofOfValidation,
            details = json.deviceInfo?.let {
                Details(if (it.deviceType == "TABLET") "TABLET" else "DEVICE", it.make, it.modelName, it.deviceType != "INCOMPATIBLE")
            },
            simType = if (json.esimCompatibility == "COMPATIBLE") SimSupport.ESIM_AND_PHYSICAL_SIM else SimSupport.PHYSICAL_SIM_ONLY,
            productCode = null,
        )
    }
}
