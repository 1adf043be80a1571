package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import core.apiCall
import kotlinx.coroutines.launch
import models.SpinRequestData
import okhttp3.MediaType
import okhttp3.RequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.Success
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The spin link's request on the app's server (bearer token). */
interface SpinApi {
    @POST
    suspend fun spin(@Url path: String, @Body body: RequestBody): Response<Unit>
}

/** The spin screen's view model (made by the default factory): sends the daily spin and tells whether it counted. */
class SpinViewModel : ViewModel(), KoinComponent {
    private val api: SpinApi by inject()
    private val canSpin = MutableLiveData<Boolean>()

    /** True once the server took the spin (and credited its prize), false when it refused it. */
    fun canSpinState(): LiveData<Boolean> = canSpin

    fun spin(context: Context, request: SpinRequestData) {
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(request.body))
        viewModelScope.launch { canSpin.value = apiCall { api.spin(request.path, body) } is Success }
    }
}
