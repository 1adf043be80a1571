package com.albebex.wireless.repositories

import android.annotation.SuppressLint
import android.content.Context
import com.albebex.wireless.LocationStore
import com.albebex.wireless.model.GeoPoint
import com.google.android.gms.location.LocationServices

/** The device's location for the legacy screens, kept in [LocationStore]. */
class LocationRepository {
    /** Stores the device's last known location, when the location service has one. */
    @SuppressLint("MissingPermission")
    fun fetchLocation(context: Context) {
        runCatching {
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
                if (location != null) LocationStore.editor.location = GeoPoint(location.latitude, location.longitude)
            }
        }
    }
}
