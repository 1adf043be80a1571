package activation

import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.UpdatePortInRequestData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The server call that sends a refused port-in again with its details fixed. */
interface PortInApi {
    @PUT("activation/portin/{subscriptionId}")
    suspend fun updatePortIn(@Path("subscriptionId") subscriptionId: String, @Body request: UpdatePortInRequestData): Response<ActivationResult>
}
