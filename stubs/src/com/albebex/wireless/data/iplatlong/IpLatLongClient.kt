package com.albebex.wireless.data.iplatlong

import com.albebex.wireless.model.IPLatLongRequest
import com.albebex.wireless.model.IPLatLongResponse

/** Stand-in for the Google geolocation service's IP lookup (`considerIp`): it knows no place and answers none. */
class IpLatLongClient {
    fun fetch(request: IPLatLongRequest?, callback: (IPLatLongResponse?) -> Unit) = callback(null)
}
