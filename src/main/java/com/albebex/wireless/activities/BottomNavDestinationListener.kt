/*
 * Mirrors item's selected state onto the optional text view each time the navigation controller
 * reports a new destination.
 */
package com.albebex.wireless.activities

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.a_2

class BottomNavDestinationListener(
    private val textView: TextView?,
    private val item: a_2
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A null view makes the callback do nothing; destination and arguments are ignored, so
        // only item's current state matters.
        textView?.let {
            it.isSelected = item.isSelected
            if (item.isSelected) {
                it.elevation = 10f
            } else {
                it.elevation = 0f
            }
        }
    }
}
