package plan

import com.albebex.wireless.boostone.model.device.DeviceFinancingList
import retrofit2.Response
import retrofit2.http.GET

/** The financing of the account's devices on the app's server (bearer token). */
interface DeviceFinancingApi {
    @GET("devices/financing")
    suspend fun financing(): Response<DeviceFinancingList>
}
