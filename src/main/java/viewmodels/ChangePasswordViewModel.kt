/*
 * Sends a password change through the Koin-injected ProfileRepository and posts the outcome to an
 * untyped live data, read through getResponse.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.ChangePasswordDO
import kotlinx.coroutines.launch
import models.ChangePasswordResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import profile.ProfileRepository

/** The legacy change-password form's call: [response] is a [ChangePasswordResponse], or the server's refusal. */
class ChangePasswordViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily on first use.
     */
    private val repository: ProfileRepository by inject()

    private val result = MutableLiveData<Any?>()

    fun getResponse(): LiveData<Any?> = result

    fun changePassword(context: Context, request: ChangePasswordDO) {
        viewModelScope.launch {
            // The first fold branch posts a fresh empty ChangePasswordResponse and the second
            // posts its value unchanged, so observers must check the type they receive.
            result.value = repository.changePassword(request.currentPassword, request.newPassword, request.confirmPassword)
                .fold({ ChangePasswordResponse() }, { it })
        }
    }
}
