package viewmodel

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import commsprefs.CommsPrefsApi
import commsprefs.WizardSteps
import core.apiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.CommsPrefs
import model.ContactCategory
import model.ContactChannel
import prefs.CommsPrefsCallback
import result.Success
import session.SessionStore

/**
 * The account's communication preferences, shared by the set-up wizard's steps, its dialogs and the settings screen:
 * loaded from the server, changed step by step, and saved on the server by [save].
 */
class CommsPrefsViewModel(app: Application, private val api: CommsPrefsApi, private val session: SessionStore) : ViewModel() {

    /** What the screens ask about the device's notifications. */
    class NotificationAccess(val notificationManager: NotificationManagerCompat)

    /** One choice of a list step: its [label] and whether it is the chosen one. */
    data class Option(val label: String, val selected: Boolean)

    val notificationHelper = NotificationAccess(NotificationManagerCompat.from(app))

    /** The preferences as changed so far; null until loaded. */
    val prefs = MutableStateFlow<CommsPrefs?>(null)

    private val error = MutableStateFlow<String?>(null)
    val errors: Flow<String?> = error

    /** The category and channel waiting for an email (AddEmailDialog) or the disclaimer's answer. */
    var pending: Pair<ContactCategory, ContactChannel>? = null

    val languagePreferences: Lazy<StateFlow<List<Option>>> = lazy {
        prefs.filterNotNull().map { prefs -> LANGUAGES.map { (code, label) -> Option(label, code == prefs.language) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    val primaryContacts: Lazy<StateFlow<List<Option>>> = lazy {
        prefs.filterNotNull().map { prefs -> prefs.mobiles.map { Option(it, it == prefs.primaryContact) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** Whether the preferences have been loaded (the settings screen shows a placeholder until then). */
    val isContentLoaded: Flow<Boolean> = prefs.map { it != null }

    /** The preferences the settings screen's mobile page and email page show, and the account's lines. */
    val settingsMobileData: Flow<CommsPrefs> = prefs.filterNotNull()
    val settingsEmailData: Flow<CommsPrefs> = prefs.filterNotNull()
    val mobiles: Flow<List<String>> = prefs.filterNotNull().map { it.mobiles }

    /** What the settings screen's switches and its choices do with a change: it applies to the preferences edited,
     *  which "Save" sends to the server. */
    val settingsListener = MutableStateFlow<CommsPrefsCallback?>(CommsPrefsCallback(::change))
    val settingsCallback = MutableStateFlow<CommsPrefsCallback?>(CommsPrefsCallback(::change))

    init {
        load()
    }

    /** The signed-in user the preferences are of. */
    fun loginSession(): Flow<String> = flowOf(session.getUserId())

    /** Loads the preferences from the server. */
    fun load() {
        viewModelScope.launch {
            val result = apiCall { api.commsPrefs() }
            if (result is Success) prefs.value = result.data else error.value = "Your preferences could not be loaded"
        }
    }

    /** The wizard's step number of [step], from 1. */
    fun stepIndex(step: Class<*>): Int = WizardSteps.indexOf(step) + 1

    fun setLanguagePreference(index: Int) = change { it.copy(language = LANGUAGES[index].first) }

    fun setPrimaryContactLineIndex(index: Int) = change { it.copy(primaryContact = it.mobiles[index]) }

    /** The channels that [category] may use. */
    fun channels(category: ContactCategory): Flow<Set<ContactChannel>> =
        prefs.filterNotNull().map { it.preferences[category].orEmpty() }

    fun setChannel(category: ContactCategory, channel: ContactChannel, on: Boolean) = change {
        val channels = it.preferences[category].orEmpty()
        it.copy(preferences = it.preferences + (category to if (on) channels + channel else channels - channel))
    }

    /** Adds [email] to the emails on file and turns on the channel that waited for it. */
    fun addEmail(email: String) {
        change { it.copy(emails = it.emails + email) }
        confirmPending()
    }

    fun confirmPending() {
        pending?.let { (category, channel) -> setChannel(category, channel, true) }
        pending = null
    }

    /** The channel that waited is left off. */
    fun declinePending() {
        pending?.let { (category, channel) -> setChannel(category, channel, false) }
        pending = null
    }

    /** Saves the preferences on the server; [onSaved] runs once the server holds them. */
    fun save(onSaved: () -> Unit) {
        val current = prefs.value ?: return
        viewModelScope.launch {
            val result = apiCall { api.updateCommsPrefs(current) }
            if (result is Success) {
                prefs.value = result.data
                error.value = null
                onSaved()
            } else {
                error.value = "Your preferences could not be saved"
            }
        }
    }

    private fun change(update: (CommsPrefs) -> CommsPrefs) {
        prefs.value = prefs.value?.let(update)
    }

    companion object {
        val LANGUAGES = listOf("en" to "English", "es" to "Español")
    }
}
