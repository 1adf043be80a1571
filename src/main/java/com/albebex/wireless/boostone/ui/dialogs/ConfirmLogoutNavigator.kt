package com.albebex.wireless.boostone.ui.dialogs

import android.content.Context
import android.content.Intent
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity

/** Where the app goes after signing out. */
sealed class LogoutDestination

/** The start of the sign-in journey: get started. */
object LoginFlow : LogoutDestination()

/** Opens [LogoutDestination]s in a new task, so that nothing of the signed-in user stays behind. */
class ConfirmLogoutNavigator(private val context: Context) {
    fun navigateTo(destination: LogoutDestination) = when (destination) {
        // NEW_TASK lets a non-activity context start this; CLEAR_TASK finishes the current task's
        // activities first.
        LoginFlow -> context.startActivity(
            Intent(context, GetStartedActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
    }
}
