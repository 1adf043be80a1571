/*
 * Exposes the weekly top deals as a StateFlow that starts at Loading and moves to Data after one
 * repository call, made when the view model is created.
 */
package topdeals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.MerchantOffers
import core.DealRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resource.Resource
import result.Success

/** The week's top deals, read from the server once (none when it can't answer). */
class WeeklyTopDealsViewModel(repository: DealRepository) : ViewModel() {
    /**
     * Nullable in type, though here it only ever holds Loading and then Data.
     */
    private val _weeklyTopDeals = MutableStateFlow<Resource<MerchantOffers>?>(Resource.Loading)
    val weeklyTopDeals: StateFlow<Resource<MerchantOffers>?> = _weeklyTopDeals

    init {
        viewModelScope.launch {
            // A non-Success result yields an empty MerchantOffers, so observers see Data, never an
            // error state.
            _weeklyTopDeals.value = Resource.Data((repository.getWeeklyTopDeals() as? Success)?.data ?: MerchantOffers())
        }
    }
}
