package com.albebex.wireless.boostone.ui.screens.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile.ProfileRepository

/** Sends a password change; [onResult] gets null when the server took it, else the failure. */
class ChangePasswordViewModel(private val repository: ProfileRepository) : ViewModel() {
    fun changePassword(current: String, new: String, confirm: String, onResult: (Throwable?) -> Unit) {
        viewModelScope.launch {
            onResult(repository.changePassword(current, new, confirm).exceptionOrNull())
        }
    }
}
