package helpers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

object DateUtils {
    /** The layout inflater of a dialog's context. */
    fun inflater(fragment: Fragment): LayoutInflater = LayoutInflater.from(fragment.requireContext())

    /** Whether the intent carries the boolean extra [key] set. */
    fun hasFlag(intent: Intent?, key: String): Boolean = intent?.getBooleanExtra(key, false) == true

    /** Navigates [fragment] to [destinationId] with [args], unless that is where it stands already. */
    fun navigateTo(fragment: Fragment, destinationId: Int, args: Bundle?) {
        val controller = fragment.findNavController()
        if (controller.currentDestination?.id != destinationId) controller.navigate(destinationId, args)
    }
}
