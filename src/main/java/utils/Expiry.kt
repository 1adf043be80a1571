package utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import java.util.Calendar
import java.util.Date

/** Whether a card expiring in this month (the date is its first day) can still be used: until the month ends. */
fun Date.isNotExpired(): Boolean {
    val end = Calendar.getInstance().apply {
        time = this@isNotExpired
        add(Calendar.MONTH, 1)
    }
    return Date().before(end.time)
}

fun Fragment.navigateTo(destinationId: Int, args: Bundle?) = findNavController().navigate(destinationId, args)
