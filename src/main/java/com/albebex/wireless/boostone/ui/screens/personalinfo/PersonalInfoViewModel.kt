package com.albebex.wireless.boostone.ui.screens.personalinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.albebex.wireless.model.UserProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import profile.ProfileRepository

/** The signed-in user's profile, loaded from the server each time the screen opens; a failed load is told through [errors]. */
class PersonalInfoViewModel(private val repository: ProfileRepository) : ViewModel() {
    private val loading = MutableLiveData<Boolean?>()
    private val failures = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val loaded = MutableLiveData<UserProfile?>()

    val profile: LiveData<UserProfile?> get() = loaded

    /** Set while a load runs. */
    val pendingLoad: LiveData<Boolean?> get() = loading

    val errors: SharedFlow<String> get() = failures

    suspend fun fetchProfile() {
        loading.value = true
        repository.loadProfile()
            .onSuccess { loaded.value = it }
            .onFailure { failures.emit(it.message.orEmpty()) }
        loading.value = null
    }
}
