/*
 * Reads and writes boolean preferences by StorePreference key and default. It also turns one
 * preference into a flow that emits the current value first, then each change.
 */
package storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The activation and banner preferences of the user, as flows that follow their changes. */
class ActivationStore(private val preferences: SharedPreferences) {

    operator fun get(preference: StorePreference): Boolean = preferences.getBoolean(preference.key, preference.defaultValue)

    operator fun set(preference: StorePreference, value: Boolean) {
        // apply writes to disk in the background; get sees the new value at once.
        preferences.edit().putBoolean(preference.key, value).apply()
    }

    fun observe(preference: StorePreference): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == preference.key) trySend(get(preference))
        }
        send(get(preference))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregisters when the collector stops; distinctUntilChanged drops a value equal to the
        // one before it.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
}
