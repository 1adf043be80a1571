package user

import android.content.SharedPreferences

/** The signed-in user's preferences. */
interface SessionHolder {
    val sharedPreferences: SharedPreferences
}
