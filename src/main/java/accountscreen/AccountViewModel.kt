package accountscreen

import account.AccountRepository
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.albebex.wireless.activities.ContactSupportActivity
import com.albebex.wireless.activities.EnterEmailActivity
import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.BillDetails
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import config.RemoteConfigHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tracking.Screen

/** A saved payment method as the legacy account tab names it: [type] "PAY" (a card) or "PYPL" (PayPal). */
data class AccountPaymentMethod(val type: String, val brand: String?, val lastFour: String?)

/** What the legacy account tab shows: the account's status, autopay and methods, its bill, and the settings' links. */
data class AccountState(
    val loading: Boolean = false,
    val loadComplete: Boolean = false,
    val billDetails: BillDetails? = null,
    val autopayEnabled: Boolean = false,
    val autoPayStatus: Boolean = false,
    val paymentMethods: List<AccountPaymentMethod> = emptyList(),
    val isDelinquent: Boolean = false,
    val showActivate: Boolean = false,
    val refreshRequested: Boolean = false,
    val updateAddMissingEmail: Boolean = false,
    val showAddMissingEmail: Boolean = false,
    val settingsJson: String? = null,
)

/** What the tab asks of its [AccountViewModel]. */
sealed interface AccountAction
object LoadAccount : AccountAction
object RefreshAccount : AccountAction
object OpenAddMissingEmail : AccountAction
object OpenLines : AccountAction
object OpenContactSupport : AccountAction
/** The past-due banner's "pay now": a warning first when autopay is on, else the bill summary. */
object LoadAccountFragmentView : AccountAction
object BillDialogCancelled : AccountAction
object GoToPaymentView : AccountAction
data class TrackScreen(val screenName: Screen) : AccountAction

/** What the tab does once: start a screen (its result OK refreshes the account). */
sealed interface AccountEvent
data class OpenActivity(val intent: Intent) : AccountEvent

/** The legacy account tab's state, loaded from the server ([repository]) and remote config `settings_new`. */
class AccountViewModel(
    private val app: Application,
    private val repository: AccountRepository,
    config: RemoteConfigHolder,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    private val state = MutableStateFlow(AccountState(settingsJson = config.remoteConfig.getString("settings_new")))
    private val eventChannel = Channel<AccountEvent>(Channel.BUFFERED)
    val events: Flow<AccountEvent> = eventChannel.receiveAsFlow()

    /** The bill dialog is shown once, until the user closes it. */
    private var billDialogClosed = false

    fun state(): Flow<AccountState> = state

    fun dispatch(action: AccountAction) {
        state.value = state.value.copy(autoPayStatus = false)
        when (action) {
            LoadAccount, RefreshAccount -> load()
            OpenAddMissingEmail -> open(EnterEmailActivity::class.java, refresh = true)
            // the program's lines: the primary line's details (the home adds its subscriptionId to the link)
            OpenLines -> eventChannel.trySend(OpenActivity(Intent(Intent.ACTION_VIEW, Uri.parse("boostone://line_details")).setPackage(app.packageName)))
            OpenContactSupport -> open(ContactSupportActivity::class.java, refresh = false)
            LoadAccountFragmentView ->
                if (state.value.autopayEnabled) state.value = state.value.copy(autoPayStatus = true) else dispatch(GoToPaymentView)
            BillDialogCancelled -> {
                billDialogClosed = true
                state.value = state.value.copy(billDetails = null)
            }
            GoToPaymentView -> open(BoostBillSummaryActivity::class.java, refresh = true)
            is TrackScreen -> tracker.trackScreen(action.screenName, null)
        }
    }

    private fun open(screen: Class<*>, refresh: Boolean) {
        if (refresh) state.value = state.value.copy(refreshRequested = true)
        eventChannel.trySend(OpenActivity(Intent(app, screen).putExtra("tenant", "BOOST")))
    }

    private fun load() {
        state.value = state.value.copy(loading = true, refreshRequested = false)
        viewModelScope.launch {
            val account = repository.account()
            val bill = repository.bill()
            val methods = repository.paymentMethods()
            state.value = state.value.copy(
                loading = false,
                loadComplete = true,
                billDetails = bill?.takeUnless { billDialogClosed }?.let {
                    BillDetails(
                        accountId = it.accountId, accountStatus = it.accountStatus, autopayEnabled = it.autopayEnabled,
                        billBreakdown = null, billTotal = it.billTotal?.let { total -> Amount("USD", total.value) },
                        billSubtotal = null, billingDate = it.billingDate, currentBillCycle = null, nextBillCycle = null,
                        surcharges = null, taxes = null, applicableFunds = Amount("USD", it.applicableFunds.value),
                    )
                },
                autopayEnabled = methods.any { it.autoPayEnabled },
                paymentMethods = methods.map { AccountPaymentMethod(it.tokenType, it.brand, it.lastFourDigits) },
                isDelinquent = account?.isDelinquent() == true,
                showActivate = account?.subscriptionPlanStatus.equals("INACTIVE", ignoreCase = true),
                updateAddMissingEmail = account != null,
                showAddMissingEmail = account != null && account.emailAddress.isBlank(),
            )
        }
    }
}
