package v9

import android.content.Context

/** The places searched lately ("city, state"), kept on the device. */
class RecentSearches(context: Context) {
    private val preferences = context.getSharedPreferences("recent_searches", Context.MODE_PRIVATE)

    val items: Set<String>
        get() = preferences.getStringSet("items", emptySet()).orEmpty()

    fun add(items: Set<String>) = preferences.edit().putStringSet("items", items).apply()
}
