package shipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.albebex.wireless.boostone.model.shipment.Shipment

/** The account's pending shipments: refreshed from the server, then read from the store. */
class ShipmentsViewModel(private val repository: ShipmentsRepository) : ViewModel() {
    private val refreshes = MutableLiveData(Unit)

    val shipments: LiveData<List<Shipment>> = refreshes.switchMap {
        liveData {
            repository.refreshShipments()
            emit(repository.localSource.dao.getAll())
        }
    }

    /** Shipment [id] while it is pending; null once it is not. */
    fun shipment(id: String): LiveData<Shipment?> = shipments.map { list -> list.firstOrNull { it.id == id } }

    /** Cancels shipment [id]; once the server has, the shipments are loaded again. */
    fun cancel(id: String): LiveData<Result<Unit>> = liveData {
        val result = repository.cancelShipment(id)
        emit(result)
        if (result.isSuccess) refreshes.value = Unit
    }
}
