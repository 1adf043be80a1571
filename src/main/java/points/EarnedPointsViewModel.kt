/*
 * Loads the coin summary at creation and again on each call to fetchEarnedPointsUiModel. The whole
 * summary is published through a StateFlow and its entries through LiveData, both set from the
 * same response.
 */
package points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coins.CoinsRepository
import com.albebex.wireless.boostone.model.PointList
import com.albebex.wireless.boostone.model.PointsSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The coins the account earned and redeemed: the summary ([summary]) and its entries ([earnedPointsTableList]). */
class EarnedPointsViewModel(private val repository: CoinsRepository) : ViewModel() {
    private val points = MutableStateFlow<PointsSummary?>(null)
    /**
     * filterNotNull keeps collectors waiting until the first summary arrives instead of handing
     * them the initial null.
     */
    val summary: Flow<PointsSummary> = points.filterNotNull()

    private val entries = MutableLiveData<List<PointList>>()
    val earnedPointsTableList: LiveData<List<PointList>> = entries

    init {
        fetchEarnedPointsUiModel()
    }

    fun fetchEarnedPointsUiModel() {
        viewModelScope.launch {
            // A null summary leaves both earlier values in place; a missing pointlist becomes an
            // empty list.
            repository.summary()?.let {
                points.value = it
                entries.value = it.pointlist.orEmpty()
            }
        }
    }
}
