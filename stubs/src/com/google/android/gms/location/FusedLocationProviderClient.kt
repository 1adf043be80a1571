// Stand-in for the device's fused location service (Google Play services' location API, which needs Play services on
// the device): the last known location is the newest that Android's own LocationManager keeps.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The newest of the GPS, network and fused providers' last known locations; null when none has one. */
    @get:SuppressLint("MissingPermission")
    val lastLocation: Task<Location?>
        get() = Tasks.forResult(
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
                .mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        )
}
