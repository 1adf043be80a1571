package j9

import com.albebex.wireless.LocationStore
import com.albebex.wireless.model.GeoPoint

/** The deal search's place: the device's last known location, when the legacy location store holds one. */
class AccountRepository {
    val currentLocation: GeoPoint?
        get() = LocationStore.editor.location
}
