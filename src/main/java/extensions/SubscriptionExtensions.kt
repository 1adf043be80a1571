package extensions

import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import subscriptions.SubscriptionRepository
import subscriptions.SubscriptionsData

/** The stored subscriptions, as the screens use them. */
suspend fun SubscriptionRepository.loadLocalSubscriptions(): SubscriptionsData =
    SubscriptionsData(localSource.getAll().map(Subscription::from))
