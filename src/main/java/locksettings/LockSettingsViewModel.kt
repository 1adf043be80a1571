package locksettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** What the lock settings screen shows: whether the device lock is on. */
class LockSettingsUiState(val enabled: Boolean)

class LockSettingsViewModel(private val repository: DeviceLockRepository) : ViewModel() {
    val uiState: Flow<LockSettingsUiState> = repository.enabled.filterNotNull().map(::LockSettingsUiState)

    init {
        viewModelScope.launch { repository.load() }
    }
}
