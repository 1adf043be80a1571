package shipments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.boostone.model.shipment.Shipment

/** The account's pending shipments: refreshed from the server, then read from the store. */
class ShipmentsViewModel(private val repository: ShipmentsRepository) : ViewModel() {
    val shipments = liveData<List<Shipment>> {
        repository.refreshShipments()
        emit(repository.localSource.dao.getAll())
    }
}
