/*
 * Receives location updates by subclassing LocationCallback and stepping through each delivered
 * location.
 */
package com.albebex.wireless.activities

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Location request callback for location updates
 * **/
class LocationUpdateCallback : LocationCallback() {
    /**
     * Returns early when no result is delivered.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult == null) return
        // A single callback can carry several locations, so the list is walked.
        for (location in locationResult.locations) {
        }
    }
}
