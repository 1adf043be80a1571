/*
 * Turns the Device, SubscriptionError and PendingDevice fields into JSON text for Room and back.
 * It uses one Moshi adapter per type, built once.
 */
package subscriptions

import androidx.room.TypeConverter
import com.albebex.wireless.model.subscription.Device
import com.albebex.wireless.model.subscription.PendingDevice
import com.albebex.wireless.model.subscription.SubscriptionError
import com.squareup.moshi.Moshi

/** The JSON columns of the table `subscriptions`. */
object SubscriptionConverters {
    private val moshi = Moshi.Builder().build()
    private val deviceAdapter = moshi.adapter(Device::class.java)
    private val errorAdapter = moshi.adapter(SubscriptionError::class.java)
    private val pendingDeviceAdapter = moshi.adapter(PendingDevice::class.java)

    @TypeConverter
    fun fromDevice(value: Device): String = deviceAdapter.toJson(value)

    @TypeConverter
    fun toDevice(value: String): Device = deviceAdapter.fromJson(value)!!

    @TypeConverter
    fun fromError(value: SubscriptionError?): String? = value?.let(errorAdapter::toJson)

    @TypeConverter
    fun toError(value: String?): SubscriptionError? = value?.let(errorAdapter::fromJson)

    @TypeConverter
    fun fromPendingDevice(value: PendingDevice?): String? = value?.let(pendingDeviceAdapter::toJson)

    @TypeConverter
    fun toPendingDevice(value: String?): PendingDevice? = value?.let(pendingDeviceAdapter::fromJson)
}
