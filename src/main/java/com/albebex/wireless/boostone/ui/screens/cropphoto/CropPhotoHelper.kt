package com.albebex.wireless.boostone.ui.screens.cropphoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile.ProfileRepository

/** Sends the cropped picture; [upload]'s callback gets null when the server took it, else the failure. */
class CropPhotoHelper(private val repository: ProfileRepository) : ViewModel() {
    fun upload(jpeg: ByteArray, onResult: (Throwable?) -> Unit) {
        viewModelScope.launch { onResult(repository.uploadPhoto(jpeg).exceptionOrNull()) }
    }
}
