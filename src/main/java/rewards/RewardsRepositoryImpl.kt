package rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.albebex.wireless.model.challenges.Challenge
import core.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import result.Success
import retrofit2.Response
import retrofit2.http.GET

/** The account's challenges (the daily spin and the others) from the app's server, for the legacy home tab. */
class RewardsRepositoryImpl(private val api: Api) {
    interface Api {
        @GET("challenges")
        suspend fun challenges(): Response<List<Challenge>>
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val challenges = MutableLiveData<List<Challenge>>()

    fun challenges(): LiveData<List<Challenge>> = challenges

    /** Loads the challenges again; they stay as they were when the server can't be reached. */
    fun refresh() {
        scope.launch { (apiCall { api.challenges() } as? Success)?.data?.let { challenges.value = it } }
    }
}
