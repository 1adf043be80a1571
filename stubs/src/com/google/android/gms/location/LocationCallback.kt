// Stand-in for the device's fused location service (Google Play services' location API, which needs Play services on
// the device): the receiver of location updates (the built code requests none).
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}
