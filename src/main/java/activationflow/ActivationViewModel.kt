package activationflow

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import config.RemoteConfigHolder
import devicesetup.DeviceSetupState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.Success
import storage.UserSession

/**
 * The state of ActivationActivity and its screens: the account's lines (the device setup), the line being set up
 * and what its steps chose, kept in [savedStateHandle].
 */
class ActivationViewModel(
    val savedStateHandle: SavedStateHandle,
    private val repository: ActivationRepository,
    val featureFlags: RemoteConfigHolder,
    private val session: UserSession,
    val accountRepository: AccountRepository,
) : ViewModel() {

    /** The flow of the line being set up. */
    var lineFlow: LineFlow? = null
    var flowState: Any? = null
    var flowResult: Any? = null
    var paymentMethodsJob: Job? = null

    /** The account's saved payment methods, once loaded (PaymentMethodsCheck). */
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()

    /** Set while a step waits for the server: the window takes no touches. */
    val windowBlocked = MutableLiveData(false)

    private val deviceSetup = MutableStateFlow<DeviceSetupState>(DeviceSetupState.Loading)
    val deviceSetupState: StateFlow<DeviceSetupState> = deviceSetup

    fun start() {
        if (deviceSetup.value == DeviceSetupState.Loading) viewModelScope.launch { loadDeviceSetup(true) }
    }

    /** Loads the account's lines; [firstPage] when the device setup is the screen ActivationActivity opened on. */
    suspend fun loadDeviceSetup(firstPage: Boolean) {
        deviceSetup.value = DeviceSetupState.Loading
        val lines = repository.subscriptionRepository.fetchSubscriptions()
        deviceSetup.value = if (lines is Success) {
            DeviceSetupState.Lines(lines.data.map(Subscription::from), firstPage)
        } else {
            DeviceSetupState.Error
        }
    }

    fun selectLine(line: Subscription) {
        savedStateHandle[LINE] = line
    }

    fun selectedLine(): Subscription = savedStateHandle[LINE]!!

    fun subscription(): Subscription? = savedStateHandle[LINE]

    /** The device chosen for the line in the device setup. */
    fun selectDevice(line: Subscription) {
        selectLine(line)
    }

    companion object {
        const val LINE = "line"
    }
}
