package activationflow

import account.AccountRepository
import activation.ActivationType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import com.albebex.wireless.boostone.model.activation.ActivationRequestData
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.AllowedActivationTypesJson
import com.albebex.wireless.boostone.model.activation.NewNumberActivationPayload
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import com.albebex.wireless.model.PaymentMethod
import config.RemoteConfigHolder
import devices.SimSupport
import devicesetup.DeviceSetupState
import E6.ActivationStatus
import E6.SubscriptionStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import orders.OrderHistorySuccess
import orders.OrderHistoryViewModel
import result.Success
import sim.SimType
import storage.UserSession

/**
 * The state of ActivationActivity and its screens: the account's lines (the device setup), the line being set up
 * and what its steps chose (device, IMEI, SIM, number), kept in [savedStateHandle], and the activation's progress.
 */
class ActivationViewModel(
    val savedStateHandle: SavedStateHandle,
    private val repository: ActivationRepository,
    val remoteConfig: RemoteConfigHolder,
    private val session: UserSession,
    val accountRepository: AccountRepository,
) : ViewModel() {

    /** The flow of the line being set up. */
    var lineFlow: LineFlow? = null
    var flowState: Any? = null
    var flowResult: Any? = null
    /**
     * Joined by hasPaymentMethods, so it reads the list this job loads instead of asking again.
     */
    var paymentMethodsJob: Job? = null

    /** The account's saved payment methods, once loaded (PaymentMethodsCheck). */
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()

    /** Set while a step waits for the server: the window takes no touches. */
    val windowBlocked = MutableLiveData(false)

    /**
     * Starts as Loading so start() fetches once; after Lines or Error, start() does nothing and
     * reloads go through loadDeviceSetup.
     */
    private val deviceSetup = MutableStateFlow<DeviceSetupState>(DeviceSetupState.Loading)
    val deviceSetupState: StateFlow<DeviceSetupState> = deviceSetup

    /** What the account's lines may be activated with (new number, port-in; pSIM, eSIM), once fetched. */
    var allowedActivationTypes: List<AllowedActivationTypesJson>? = null

    /** The SIM card the server has for the line already (its ICCID and proof), once the IMEI is checked. */
    var lineSimCard: Pair<String, String?>? = null

    /** The IMEI check of the phone, once done: whether the network supports the phone. */
    var imeiDetails: ImeiValidation.Details? = null

    /**
     * Values kept in savedStateHandle survive process death, so they must be of types a Bundle can
     * hold; null until a line is chosen.
     */
    var subscription: Subscription?
        get() = savedStateHandle[LINE]
        set(value) {
            savedStateHandle[LINE] = value
        }

    /**
     * False until a step sets it.
     */
    var newDevice: Boolean
        get() = savedStateHandle[NEW_DEVICE] ?: false
        set(value) {
            savedStateHandle[NEW_DEVICE] = value
        }

    /**
     * Empty until the IMEI step sets it.
     */
    var imei: String
        get() = savedStateHandle[IMEI] ?: ""
        set(value) {
            savedStateHandle[IMEI] = value
        }

    /** The server's proof that it validated [imei]. */
    var deviceId: String?
        get() = savedStateHandle[DEVICE_ID]
        set(value) {
            savedStateHandle[DEVICE_ID] = value
        }

    var autoValidateImei = false

    var deviceType: ActivationDeviceType = ActivationDeviceType.OTHER_ANDROID
    var deviceModel: String = ""

    /**
     * PHYSICAL_SIM_ONLY until the IMEI check sets it.
     */
    var deviceSimType: SimSupport
        get() = savedStateHandle[DEVICE_SIM_TYPE] ?: SimSupport.PHYSICAL_SIM_ONLY
        set(value) {
            savedStateHandle[DEVICE_SIM_TYPE] = value
        }

    /** The SIM the line is activated with. */
    var simType: SimType
        get() = savedStateHandle[SIM_TYPE] ?: SimType.PSIM
        set(value) {
            savedStateHandle[SIM_TYPE] = value
        }

    /** The carrier a ported number comes from; blank for a new number. */
    val carrier: String get() = savedStateHandle[CARRIER] ?: ""

    fun start() {
        if (deviceSetup.value == DeviceSetupState.Loading) viewModelScope.launch { loadDeviceSetup(true) }
    }

    /** Loads the account's lines; [firstPage] when the device setup is the screen ActivationActivity opened on. */
    suspend fun loadDeviceSetup(firstPage: Boolean) {
        // Loading again first, so observers show progress on every reload.
        deviceSetup.value = DeviceSetupState.Loading
        val lines = repository.subscriptionRepository.fetchSubscriptions()
        // Any result that is not Success becomes Error, and its detail is dropped.
        deviceSetup.value = if (lines is Success) {
            DeviceSetupState.Lines(lines.data.map(Subscription::from), firstPage)
        } else {
            DeviceSetupState.Error
        }
    }

    fun selectLine(line: Subscription) {
        subscription = line
    }

    /**
     * Throws when no line is selected; call only after selectLine.
     */
    fun selectedLine(): Subscription = subscription!!

    /** The trade-in of line [subscriptionId], from the server; null when it has none. */
    fun tradeInDetails(subscriptionId: String): LiveData<TradeInDetails?> = liveData { emit(repository.tradeIn(subscriptionId)) }

    /** The date the line moved to the new phone, once the server changed its IMEI. */
    var imeiChangedOn: String? = null

    /** Moves the line to the phone of [imei] (change phone); [onResult] gets whether the server did. */
    fun changeImei(onResult: (Boolean) -> Unit) {
        // With no line selected, this reports failure without calling the server.
        val line = subscription ?: return onResult(false)
        viewModelScope.launch {
            // Null from the server means the phone did not change.
            imeiChangedOn = repository.changeImei(line.id, imei, deviceId)
            // the line as the server now holds it, on its new phone
            if (imeiChangedOn != null) (repository.subscriptionRepository.fetchSubscriptions() as? Success)?.data
                ?.firstOrNull { it.subscriptionId == line.id }?.let { selectLine(Subscription.from(it)) }
            // Called after the refetch, so the caller already sees the line on its new phone.
            onResult(imeiChangedOn != null)
        }
    }

    fun isDeviceChanged(): Boolean = imeiChangedOn != null

    /** When the line moved to the new phone. */
    fun dateText(): String? = imeiChangedOn

    /** Whether the line uses an eSIM. */
    val useEsim: Boolean get() = subscription?.isEsim == true

    /** The device chosen for the line in the device setup. */
    fun selectDevice(line: Subscription) {
        selectLine(line)
    }

    fun lineNumber(): String = subscription?.lineNumber?.toString().orEmpty()

    /** The line's phone number: its own, or the new one it was given; blank before it has one. */
    fun phoneNumber(): String = savedStateHandle[NEW_NUMBER] ?: subscription?.phoneNumber.orEmpty()

    fun simSupport(): SimSupport = deviceSimType

    fun hasEsim(): Boolean = simType == SimType.ESIM

    fun isEsimOverrideEnabled(): Boolean = remoteConfig.remoteConfig.getBoolean("esim_override_enabled")

    fun updateProductCode(productCode: String) {
        savedStateHandle[PRODUCT_CODE] = productCode
    }

    fun fetchAllowedActivationTypes() {
        viewModelScope.launch {
            // A failed fetch leaves this null, so canKeepNumber answers false for every line.
            allowedActivationTypes = (repository.allowedTypes() as? Success)?.data
        }
    }

    /** Checks [imei] with the server: [OrderHistorySuccess] with the phone it names, or [OrderHistoryViewModel.Failure]. */
    fun imeiValidate(imei: String): LiveData<Any?> = liveData {
        val result = repository.validate("IMEI", imei)
        // Read from the local store; no stored line or no ICCID leaves lineSimCard null, and
        // useLineSimCard then does nothing.
        val stored = repository.subscriptionRepository.localSource.getAll().firstOrNull { it.subscriptionId == subscription?.id }
        lineSimCard = stored?.iccId?.let { it to stored.iccIdProofOfValidation }
        // No answer counts as a failed check that names no phone.
        if (result == null) {
            emit(OrderHistoryViewModel.Failure(ImeiValidation(false, null, null, SimSupport.PHYSICAL_SIM_ONLY, null)))
        } else {
            val validation = ImeiValidation.from(result)
            imeiDetails = validation.details
            emit(OrderHistorySuccess(validation))
        }
    }

    /** Whether the server allows [line] to keep (port in) a number. */
    fun canKeepNumber(line: Subscription): Boolean =
        allowedActivationTypes?.firstOrNull { it.subscriptionId == line.id }?.portIn?.isAllowed == true

    /** The line keeps its number: a port-in instead of a new number. */
    fun saveKeepPhoneNumber() {
        lineFlow?.onAction(ExitAction.KEEP_NUMBER)
    }

    /** An eSIM phone's user asks for a physical SIM instead. */
    fun requestPSimForESimUsers() {
        simType = SimType.PSIM
        lineFlow?.onAction(ExitAction.ORDER_PSIM)
    }

    /** The user has a physical SIM card at hand. */
    fun existingPSim() {
        simType = SimType.PSIM
        lineFlow?.onAction(ExitAction.SIM_TYPE_SELECTED)
    }

    /** The line's own SIM card is the one used. */
    fun useLineSimCard() {
        // Without the line's SIM card the flow does not advance.
        val (iccid, proof) = lineSimCard ?: return
        setIccid(iccid)
        setIccidDetails(proof)
        lineFlow?.onAction(ExitAction.ICCID_READY)
    }

    fun getSavedIccid(): String? = savedStateHandle[ICCID]

    fun setIccid(iccid: String) {
        savedStateHandle[ICCID] = iccid
    }

    /** The server's proof that it validated the ICCID. */
    fun getIccidDetails(): String? = savedStateHandle[ICCID_DETAILS]

    fun setIccidDetails(details: String?) {
        savedStateHandle[ICCID_DETAILS] = details
    }

    /** Checks [iccid] with the server: null when it is valid (its proof kept), else the error. */
    fun checkIccid(iccid: String): LiveData<String?> = liveData {
        val result = repository.validate("ICCID", iccid)
        // The proof goes to pendingIccidProof, not savedStateHandle, so process death loses it;
        // with no error from the server the error is "ICCID_NOT_FOUND".
        if (result?.valid == true) {
            pendingIccidProof = result.iccIdProofOfValidation
            emit(null)
        } else {
            emit(result?.errors?.firstOrNull() ?: "ICCID_NOT_FOUND")
        }
    }

    var pendingIccidProof: String? = null

    /** Forgets the number chosen before. */
    fun clearNumberChoice() {
        savedStateHandle.remove<String>(NEW_NUMBER)
    }

    /** Starts activating the line with a new number from its ZIP code; [onResult] gets the server's answer. */
    fun temporaryId(newNumber: Boolean, onResult: (ActivationResult?) -> Unit) {
        val line = subscription ?: return onResult(null)
        viewModelScope.launch {
            // The saved ICCID proof wins; pendingIccidProof is used only when none is saved.
            val payload = NewNumberActivationPayload(
                imei, deviceId, getSavedIccid(), getIccidDetails() ?: pendingIccidProof, line.id, null, ActivationRepository.TENANT,
            )
            // false means the line keeps (ports in) its number.
            val type = if (newNumber) ActivationType.NEW_NUMBER else ActivationType.PORT_IN
            val result = repository.activate(ActivationRequestData(type, simType, payload))
            if (result.success) {
                // On success the reason holds the new number, which phoneNumber then prefers.
                if (newNumber) savedStateHandle[NEW_NUMBER] = result.reason
                // A new set with the line's id is written rather than changing the one read; an id
                // already there stays once.
                val started = session.preferences.getStringSet(STARTED_ACTIVATIONS, null).orEmpty() + line.id
                session.preferences.edit().putStringSet(STARTED_ACTIVATIONS, started).apply()
            }
            onResult(result)
        }
    }

    /** While observed, asks the server for the line's activation status; when it ended, the flow goes on. */
    val screenUpdates: LiveData<ActivationStatus> = liveData {
        // With no line selected this emits nothing and ends.
        val line = subscription ?: return@liveData
        while (true) {
            val status = repository.status(line.id)?.let { SubscriptionStatus.parse(it.status).toActivationStatus() }
            // A failed status request is not emitted; polling goes on.
            if (status != null) emit(status)
            if (status == ActivationStatus.COMPLETED || status == ActivationStatus.FAILED) {
                // Tells the flow once; returning stops the polling.
                lineFlow?.onAction(ExitAction.ACTIVATION_ENDED)
                return@liveData
            }
            delay(STATUS_INTERVAL_MS)
        }
    }

    /** Whether the line gets a new number (not a ported or moved one). */
    fun isNewActivation(): Boolean = savedStateHandle.get<String>(NEW_NUMBER) != null

    /** The eSIM profile of the line, once the server has it; [activationLoaded] after that. */
    val newLineActivation: LiveData<String> = liveData {
        val line = subscription ?: return@liveData
        val profile = repository.esimProfile(line.id) ?: return@liveData
        // Set before emit, so observers see it true when the profile arrives.
        activationLoaded = true
        emit(profile)
    }

    /** The eSIM profile of a line moved to another phone: its physical SIM swapped for an eSIM; [activationLoaded] after that. */
    val changePhoneActivation: LiveData<String>? = liveData {
        val line = subscription ?: return@liveData
        val profile = repository.swapToEsim(line.id) ?: return@liveData
        activationLoaded = true
        emit(profile)
    }

    var activationLoaded = false

    /** While observed, the activation's status: [ActivationStatus.COMPLETED] or [ActivationStatus.FAILED] when it ended. */
    val uiEvents: LiveData<ActivationStatus> = liveData {
        val line = subscription ?: return@liveData
        while (true) {
            val status = repository.status(line.id)?.let { SubscriptionStatus.parse(it.status).toActivationStatus() }
            if (status != null) emit(status)
            // Unlike screenUpdates, ending here does not tell the line's flow.
            if (status == ActivationStatus.COMPLETED || status == ActivationStatus.FAILED) return@liveData
            delay(STATUS_INTERVAL_MS)
        }
    }

    /** Whether the SIM check of the insert-SIM screen is skipped. */
    fun skipsSimCheck(): Boolean = !newDevice

    /** Back to the first step of the line. */
    fun reset() {
        // Only the ICCID and its proof are cleared; line, IMEI and number stay.
        savedStateHandle.remove<String>(ICCID)
        savedStateHandle.remove<String>(ICCID_DETAILS)
    }

    /** Where an Amazon customer's welcome stands: its continue opens the personal details. */
    val amazonWelcomeState = MutableStateFlow(amazon.AmazonWelcomeState.WELCOME)

    suspend fun customer() = repository.customer()

    suspend fun savePersonalDetails(details: Map<String, String>) = repository.savePersonalDetails(details)

    /** Whether the account has a saved payment method (as [PaymentMethodsCheck] loaded them, else asked now). */
    suspend fun hasPaymentMethods(): Boolean {
        // Waits for a load in progress; if the list is still unset, asks the account repository.
        paymentMethodsJob?.join()
        return (paymentMethods.value ?: accountRepository.paymentMethods()).isNotEmpty()
    }

    companion object {
        /**
         * Keys in savedStateHandle; renaming one drops the value saved under the old key.
         */
        const val LINE = "line"
        const val NEW_DEVICE = "new_device"
        const val IMEI = "imei"
        const val DEVICE_ID = "device_id"
        const val DEVICE_SIM_TYPE = "device_sim_type"
        const val SIM_TYPE = "sim_type"
        const val CARRIER = "carrier"
        const val ICCID = "iccid"
        const val ICCID_DETAILS = "iccid_details"
        const val NEW_NUMBER = "new_number"
        const val PRODUCT_CODE = "product_code"
        /**
         * Key in the session preferences of the set of line ids whose activation started.
         */
        const val STARTED_ACTIVATIONS = "STARTED_ACTIVATIONS_SET"
        /**
         * 5 000 ms between status requests.
         */
        const val STATUS_INTERVAL_MS = 5_000L
    }
}
