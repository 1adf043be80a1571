// Stand-in for the device's fused location service (Google Play services' location API, which needs Play services on
// the device): hands out the client of the device's location.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
