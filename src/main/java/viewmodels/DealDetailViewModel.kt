package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import core.DealRepository
import kotlinx.coroutines.launch
import result.Success

/** The deal screens' state: the merchant chosen, the deal shown with whether it is saved, and the saved deals. */
class DealDetailViewModel(private val repository: DealRepository) : ViewModel() {
    var selectedMerchant: MerchantResult? = null

    private val _deal = MutableLiveData<Offer?>()

    /** The deal loaded, or null when the server has none under that id. */
    val deal: LiveData<Offer?> = _deal

    /** The merchants holding the account's saved deals, read from the server each time a screen starts showing them. */
    val savedDeals: MutableLiveData<MutableList<MerchantResult>> = object : MutableLiveData<MutableList<MerchantResult>>() {
        override fun onActive() = loadSavedDeals()
    }

    private fun loadSavedDeals() {
        viewModelScope.launch {
            (repository.getSavedDeals() as? Success)?.let { savedDeals.value = it.data.toMutableList() }
        }
    }

    /** Unsaves [offer], then reads the saved deals again. */
    fun unsave(offer: Offer) {
        viewModelScope.launch {
            repository.setSaved(offer.offerDetailId.orEmpty(), false)
            loadSavedDeals()
        }
    }

    fun loadDeal(offerDetailId: String) {
        viewModelScope.launch { _deal.value = (repository.getDeal(offerDetailId) as? Success)?.data }
    }

    /** Saves the shown deal, or unsaves it when it is saved. */
    fun toggleSaved() {
        val offer = _deal.value ?: return
        viewModelScope.launch {
            (repository.setSaved(offer.offerDetailId.orEmpty(), offer.saved != true) as? Success)?.let { _deal.value = it.data }
        }
    }
}
