package leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.LeaderboardProfileDO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.Resource
import state.ProfileState

/** The leaderboard settings (LeaderboardSettingsFragment): the avatars offered and the profile's change. */
class LeaderboardSettingsViewModel(private val api: LeaderboardApi) : ViewModel() {
    var avatars: List<String>? = null
    private val avatarState_ = MutableStateFlow<ProfileState?>(null)
    val avatarState: StateFlow<ProfileState?> = avatarState_
    private val profileState_ = MutableLiveData<ProfileState?>()
    /** A change the server refused (an empty or taken username). */
    val profileState: LiveData<ProfileState?> = profileState_
    private val usernameState_ = MutableLiveData<ProfileState?>()
    /** A saved change, or null when the server could not be asked. */
    val usernameState: LiveData<ProfileState?> = usernameState_

    /** Asks for the avatars once (the avatar popup's content calls it each time it is drawn). */
    fun loadAvatars() {
        if (avatarState_.value != null) return
        avatarState_.value = ProfileState.Loading
        viewModelScope.launch {
            avatarState_.value = when (val result = resourceOf { api.avatars() }) {
                is Resource.Success -> ProfileState.Success(result.data)
                else -> ProfileState.Failure((result as? Resource.Error)?.message)
            }
        }
    }

    /** Saves [profile]'s username or avatar (a null one stays as it is). */
    fun saveProfileRoutine(profile: LeaderboardProfileDO) {
        viewModelScope.launch {
            val response = try {
                api.updateProfile(profile)
            } catch (e: Exception) {
                null
            }
            val saved = response?.body()
            when {
                response != null && response.isSuccessful && saved != null -> usernameState_.value = ProfileState.Success(saved)
                response != null && response.code() in 400..499 -> profileState_.value = ProfileState.Failure(response.code().toString())
                else -> usernameState_.value = null
            }
        }
    }
}
