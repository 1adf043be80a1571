package com.albebex.wireless.data.iplatlong

import com.albebex.wireless.model.IPLatLongResponse

/** A place found from the device's IP address (the perks tab's fallback without location permission). */
class IpLatLong(var lat: Double? = null, var lng: Double? = null)

/** Keeps the location of the IP lookup's answer in [latLng]. */
class IpLatLongCallback(private val latLng: IpLatLong) : (IPLatLongResponse?) -> Unit {
    override fun invoke(response: IPLatLongResponse?) {
        latLng.lat = response?.location?.lat
        latLng.lng = response?.location?.lng
    }
}
