package accountscreen

import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.model.accessories.CatalogCategory
import com.squareup.moshi.Types
import config.RemoteConfigHolder
import extensions.loadLocalSubscriptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import subscriptions.SubscriptionRepository
import subscriptions.SubscriptionsData

/** The account summary of My Account: its lines, a message for the user (string id) and the accessory categories. */
class SummaryViewModel(private val subscriptions: SubscriptionRepository, private val config: RemoteConfigHolder) : ViewModel() {

    val summary: Flow<SubscriptionsData> = flow { emit(subscriptions.loadLocalSubscriptions()) }

    val messages: StateFlow<Int?> = MutableStateFlow(null)

    /** Null while loading, then the categories of the remote config's "accessories_categories". */
    val accessories: Flow<List<CatalogCategory>?> = flow {
        emit(null)
        val type = Types.newParameterizedType(List::class.java, CatalogCategory::class.java)
        val json = config.remoteConfig.getString("accessories_categories")
        emit(runCatching { config.moshi.adapter<List<CatalogCategory>>(type).fromJson(json) }.getOrNull().orEmpty())
    }
}
