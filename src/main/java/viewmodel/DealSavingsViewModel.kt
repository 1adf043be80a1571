package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.DealRepository
import kotlinx.coroutines.launch
import result.Success
import state.DealSavingsState

/** The my deals screen (MyDealsViewModel) and its deal savings: what the deals used saved, and how many deals are saved. */
class DealSavingsViewModel(private val repository: DealRepository) : ViewModel() {
    private val _savings = MutableLiveData<DealSavingsState>()
    val savings: LiveData<DealSavingsState> = _savings

    private val _savedAmount = MutableLiveData<Int>()

    /** The number of deals the account saved. */
    val savedAmount: LiveData<Int> = _savedAmount

    fun loadDealSavings() {
        viewModelScope.launch {
            (repository.getDealSavings() as? Success)?.let { _savings.value = DealSavingsState.Loaded(it.data) }
        }
    }

    suspend fun loadSavedAmount() {
        (repository.getSavedDeals() as? Success)?.let { merchants ->
            _savedAmount.value = merchants.data.sumOf { merchant -> merchant.offers.orEmpty().count { it.saved == true } }
        }
    }
}

/** The my deals screen's name for [DealSavingsViewModel]: the activity and its deal savings fragment share one. */
typealias MyDealsViewModel = DealSavingsViewModel
