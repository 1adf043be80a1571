package repository

import android.content.Context

/** What the leaderboard keeps on the device: the rewards server's id of the user. */
class LeaderboardPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("leaderboard", Context.MODE_PRIVATE)

    fun saveUserId(userId: String) = prefs.edit().putString(USER_ID, userId).apply()

    fun getUserId(): String? = prefs.getString(USER_ID, null)

    private companion object {
        const val USER_ID = "user_id"
    }
}
