package storage

import android.content.Context

/** What the legacy app stores for one account (its own shared preferences). */
object AccountDataStore {
    /** Forgets everything stored for the account [accountId]. */
    fun clear(context: Context, accountId: String) =
        context.getSharedPreferences("account_$accountId", Context.MODE_PRIVATE).edit().clear().apply()
}
