/*
 * Loads one phone's details by IMEI and maps the server's loose JSON map into DeviceDetails.
 * observe makes a single api call inside a liveData block and emits one result. On success that
 * result is the mapped details; on failure it is an error kind chosen from the HTTP code. On
 * success the wallet coin count is also pushed to ConfigProvider before the value is emitted.
 */
package devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.albebex.wireless.app_infinite.ui.screens.myPhone.ErrorEntity
import com.albebex.wireless.app_infinite.ui.screens.myPhone.ResultData
import config.ConfigProvider
import core.apiCall
import result.LoginResult
import result.Success

/** The account's phones, from the server. */
class DeviceRepository(private val api: DevicesApi) {

    /** The phone with [imei], loaded once for each observer. */
    fun observe(imei: String): LiveData<ResultData<DeviceDetails>> = liveData {
        emit(
            when (val result = apiCall { api.device(imei) }) {
                is Success -> ResultData.Success(details(result.data).also { ConfigProvider.update(it.walletCredits) })
                is LoginResult.Error -> ResultData.Error(
                    when (result.code) {
                        // A null code maps to NetworkError, 401 to ExpiredToken, and any other
                        // code, say 500, to Unknown(500).
                        null -> ErrorEntity.NetworkError
                        401 -> ErrorEntity.ExpiredToken
                        else -> ErrorEntity.Unknown(result.code)
                    }
                )
            }
        )
    }

    private fun details(json: Map<String, Any?>): DeviceDetails {
        // Anything that is not a number reads as 0.0, including a missing key or a numeric string.
        // Counts are then truncated, so a battery of 87.9 becomes 87.
        fun number(key: String) = (json[key] as? Number)?.toDouble() ?: 0.0
        // A missing or null key gives an empty string.
        fun text(key: String) = json[key]?.toString().orEmpty()
        // Several keys differ from the field names: usedDataGB, tradeInCredit and walletCoins.
        // nextBillingDate falls back to the current time, and autoPay is true only for a JSON
        // boolean true.
        return DeviceDetails(
            brand = text("brand"), description = text("description"),
            temperature = number("temperature").toInt(), battery = number("battery").toInt(),
            planName = text("planName"), planPrice = number("planPrice"), daysRemaining = number("daysRemaining").toInt(),
            totalDataGB = number("totalDataGB"), usageTotalGBValues = number("usedDataGB"),
            totalPaid = number("totalPaid"), balanceDue = number("balanceDue"),
            totalCreditsAmount = number("tradeInCredit"), priceDecrease = number("priceDecrease"),
            walletCredits = number("walletCoins").toInt(), nextMonthlyCharges = number("nextMonthlyCharges"),
            nextBillingDate = util.DateParser.parse(json["nextBillingDate"] as? String) ?: java.util.Date(),
            autoPay = json["autoPay"] == true,
            about = DeviceDetails.About(text("about"), text("mobileVideo"), text("devicePpu")),
            usage = listOf(DeviceDetails.LineUsage(text("subscriptionId"))),
        )
    }
}
