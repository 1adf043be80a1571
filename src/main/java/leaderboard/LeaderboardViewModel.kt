package leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.AvatarImages
import com.albebex.wireless.model.LeaderboardProfileDO
import com.albebex.wireless.model.ProfileNameValidateResponseTO
import kotlinx.coroutines.launch
import network.Resource
import retrofit2.Response

/** An answer of the server as a [Resource]: its body, or an error with its status. */
suspend fun <T> resourceOf(call: suspend () -> Response<T>): Resource<T> = try {
    val response = call()
    response.body()?.takeIf { response.isSuccessful }?.let { Resource.Success(it) } ?: Resource.Error(response.code().toString())
} catch (e: Exception) {
    Resource.Error(e.message)
}

/** The Boost Battle leaderboard (LeaderboardFragment): the user, its leaderboard profile, the avatars and the username. */
class LeaderboardViewModel(val userRepository: UserRepository, private val api: LeaderboardApi) : ViewModel() {
    private val leaderboard = MutableLiveData<Resource<LeaderboardProfileDO>>()
    val leaderboardResult: LiveData<Resource<LeaderboardProfileDO>> = leaderboard
    private val avatarImages_ = MutableLiveData<Resource<AvatarImages>?>(Resource.Loading)
    val avatarImagesResult: LiveData<Resource<AvatarImages>?> = avatarImages_
    var avatarImages: List<String>? = null
    private val validation = MutableLiveData<Resource<ProfileNameValidateResponseTO>>()
    val usernameValidation: LiveData<Resource<ProfileNameValidateResponseTO>> = validation
    private val update = MutableLiveData<Resource<LeaderboardProfileDO>>()
    val updateProfileResult: LiveData<Resource<LeaderboardProfileDO>> = update

    init {
        viewModelScope.launch { avatarImages_.value = resourceOf { api.avatars() } }
    }

    /** The user's profile in the leaderboard [id]. */
    fun loadLeaderboard(id: String) {
        viewModelScope.launch { leaderboard.value = resourceOf { api.profile(id) } }
    }

    /** Clears a failed answer for the avatars, so that the popup shows nothing of it again. */
    fun resetAvatarState() {
        if (avatarImages_.value is Resource.Error) avatarImages_.value = null
    }

    fun validateUsername(username: String) {
        viewModelScope.launch { validation.value = resourceOf { api.validateUsername(username) } }
    }

    fun updateProfile(username: String, avatar: String) {
        viewModelScope.launch { update.value = resourceOf { api.updateProfile(LeaderboardProfileDO(null, username, avatar)) } }
    }
}
