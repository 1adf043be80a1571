package com.albebex.wireless.boostone.ui.screens.changepin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile.ProfileRepository

/** Sends an account PIN change; [onResult] gets null when the server took it, else the failure. */
class ChangePinViewModel(private val repository: ProfileRepository) : ViewModel() {
    fun changePin(current: String, new: String, confirm: String, onResult: (Throwable?) -> Unit) {
        viewModelScope.launch {
            onResult(repository.changePin(current, new, confirm).exceptionOrNull())
        }
    }
}
