package com.albebex.wireless

import com.albebex.wireless.model.GeoPoint

/** The legacy app's last known device location and whether the user granted the location permission. */
object LocationStore {
    @JvmField
    val editor = LocationStoreEditor()

    class LocationStoreEditor {
        @Volatile
        var locationPermissionGranted = false

        @Volatile
        var location: GeoPoint? = null
    }
}
