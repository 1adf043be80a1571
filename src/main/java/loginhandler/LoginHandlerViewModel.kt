/*
 * Holds the repositories sign-in uses, plus three fetches it calls: the customer from the API, the
 * account JSON from the account manager, and the allowed activation types. The activation types
 * are turned back into JSON with Moshi and stored in the session prefs. The fetches share no
 * state, so they can run in any order.
 */
package loginhandler

import account.AccountManager
import auth.AuthRepository
import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.model.activation.AllowedActivationTypesJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import core.BoostApi
import core.apiCall
import customer.Customer
import notificationsettings.NotificationSettingsRepository
import order.OrdersRepository
import result.Success
import sessionstore.SharedPrefsSessionStore
import shipments.ShipmentsRepository
import subscriptions.SubscriptionRepository
import com.albebex.wireless.model.Account as AccountJson

/** The repositories sign-in loads the user's data with. */
class LoginHandlerViewModel(
    val authRepository: AuthRepository,
    val subscriptionRepository: SubscriptionRepository,
    val shipmentsRepository: ShipmentsRepository,
    val ordersRepository: OrdersRepository,
    val notificationSettingsRepository: NotificationSettingsRepository,
    private val accountManager: AccountManager,
    private val api: BoostApi,
    private val session: SharedPrefsSessionStore,
    private val moshi: Moshi,
) : ViewModel() {

    /**
     * Gives null for any result that isn't Success, so the different errors are not told apart.
     */
    suspend fun fetchCustomer(): Customer? = (apiCall { api.customer() } as? Success)?.data

    suspend fun fetchAccountJson(): AccountJson? = accountManager.fetchAccountJson()

    /** Keeps the ways each line may be activated in the session, under "ACTIVATION_ALLOWED_TYPES". */
    suspend fun fetchActivationAllowedTypes() {
        // On any other result it returns early, and the key keeps whatever value it held before.
        val result = apiCall { api.activationAllowedTypes() } as? Success ?: return
        // Generics are erased at runtime, so Moshi needs the full List<AllowedActivationTypesJson>
        // type built by hand.
        val type = Types.newParameterizedType(List::class.java, AllowedActivationTypesJson::class.java)
        val json = moshi.adapter<List<AllowedActivationTypesJson>>(type).toJson(result.data)
        session.prefs.edit().putString("ACTIVATION_ALLOWED_TYPES", json).apply()
    }
}
