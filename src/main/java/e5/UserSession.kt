/*
 * A SessionHolder that holds the given SharedPreferences and adds no members.
 */
package e5

import android.content.SharedPreferences
import n4.SessionHolder

class UserSession(val sharedPreferences: SharedPreferences) : SessionHolder
