package com.albebex.wireless.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import callbacks.RequestCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.UserIdResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.AppPreferences
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's email capture: the app user id of an email (`appuserid`). */
interface EmailApi {
    @POST("app-user-id")
    suspend fun appUserId(@Body body: Map<String, String>): Map<String, String>
}

/** Sends the email the user entered (kept in [AppPreferences]) to the server for an app user id. */
class EmailVerificationRepository : KoinComponent {
    private val api by inject<EmailApi>()

    /** The server's answer, once it comes; a refusal or failure goes to [callback] and leaves the answer unset. */
    fun requestAppUserId(context: Context, callback: RequestCallback): MutableLiveData<UserIdResponse> {
        val answer = MutableLiveData<UserIdResponse>()
        val email = AppPreferences(context).getEmail()
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { api.appUserId(mapOf("email" to email)) }
                .onSuccess { answer.postValue(UserIdResponse(it["appuserid"])) }
                .onFailure(callback::onFailure)
        }
        return answer
    }
}
