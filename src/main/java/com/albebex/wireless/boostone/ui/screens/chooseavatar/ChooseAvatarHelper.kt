package com.albebex.wireless.boostone.ui.screens.chooseavatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.UserProfile
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.ProfileRepository

/** The avatar the profile has, and choosing another one. */
class ChooseAvatarHelper(private val repository: ProfileRepository) : ViewModel() {
    val profile: StateFlow<UserProfile?> get() = repository.profile

    init {
        viewModelScope.launch { repository.loadProfile() }
    }

    /** [onResult] gets null when the server took [avatar], else the failure. */
    fun choose(avatar: Int, onResult: (Throwable?) -> Unit) {
        viewModelScope.launch { onResult(repository.chooseAvatar(avatar).exceptionOrNull()) }
    }
}
