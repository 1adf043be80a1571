package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value storage (subscriber type and other settings that outlive a session). */
class SharedPreferencesStorage(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("boost_storage", Context.MODE_PRIVATE)
}
