// Stand-in for the device's fused location service (Google Play services' location API, which needs Play services on
// the device): the locations of one location update.
package com.google.android.gms.location

import android.location.Location

class LocationResult(val locations: List<Location>)
