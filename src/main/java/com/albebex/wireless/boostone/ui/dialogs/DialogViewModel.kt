package com.albebex.wireless.boostone.ui.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.albebex.wireless.boostone.database.SessionDatabase
import core.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.ProfileApi
import profile.ProfileRepository
import session.SessionStore

/** What the app's dialogs do beyond showing: signing out, and the answer of the feedback dialog. */
class DialogViewModel(
    private val api: ProfileApi,
    private val session: SessionStore,
    private val database: SessionDatabase,
    private val profiles: ProfileRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val feedbackResult = MutableLiveData<GiveFeedbackDialogResult>()

    /** The last answer of [GiveFeedbackDialog]. */
    val result: LiveData<GiveFeedbackDialogResult> get() = feedbackResult

    fun resultAvailable(result: GiveFeedbackDialogResult) {
        feedbackResult.value = result
    }

    private val defaultCardDeleted = MutableLiveData<DefaultCardDeletedDialogResult>()

    /** The last answer of [DefaultCardDeletedDialog]. */
    val defaultCardDeletedResult: LiveData<DefaultCardDeletedDialogResult> get() = defaultCardDeleted

    fun resultAvailable(result: DefaultCardDeletedDialogResult) {
        defaultCardDeleted.value = result
    }

    /** Ends the session on the server, then drops the tokens and the signed-in user's data; [onLoggedOut] runs after. */
    fun logout(onLoggedOut: () -> Unit) {
        scope.launch {
            apiCall { api.logout() }
            withContext(Dispatchers.IO) { database.clearAllTables() }
            session.clear()
            profiles.clear()
            onLoggedOut()
        }
    }
}
