/*
 * String settings in the shared storage, read and written by StorageKey. Each key also has a flow
 * that emits the stored value first, then each change until its collector stops.
 */
package storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The app's local storage ("boost_storage"), whose values screens follow as they change. */
class LocalStorageImpl(storage: SharedPreferencesStorage) {
    private val preferences: SharedPreferences = storage.sharedPreferences

    /**
     * Returns null when the key was never set.
     */
    fun get(key: StorageKey): String? = preferences.getString(key.key, null)

    fun set(key: StorageKey, value: String?) {
        // putString with null removes the key.
        preferences.edit().putString(key.key, value).apply()
    }

    fun observe(key: StorageKey): Flow<String?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key.key) trySend(get(key)) }
        send(get(key))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
}
