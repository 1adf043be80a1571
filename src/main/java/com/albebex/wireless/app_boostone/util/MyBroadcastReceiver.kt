/*
 * Reads which app component the user picked in a chooser, taken from the EXTRA_CHOSEN_COMPONENT
 * extra, and writes it to the error log.
 */
package com.albebex.wireless.app_boostone.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.util.Log

class MyBroadcastReceiver: BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        var clickedComponent: ComponentName? = null

        if (intent != null) {
            // API 34 and later use the typed getParcelableExtra; older levels read an untyped
            // Parcelable and safe-cast it, so a non-ComponentName value becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                clickedComponent =
                    intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                clickedComponent =
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
        }
        // A null intent or a missing extra logs the text "null".
        Log.e("MyBroadCastReceiver", clickedComponent.toString())
    }
}
