package points

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coins.CoinsRepository
import com.albebex.wireless.boostone.model.Points
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The coins the account earned, as the server holds them. */
class EarnedPointsViewModel(private val repository: CoinsRepository) : ViewModel() {
    private val points = MutableStateFlow<Points?>(null)
    val summary: Flow<Points> = points.filterNotNull()

    init {
        viewModelScope.launch { points.value = repository.points() }
    }
}
