package deeplink

import android.net.Uri
import subscription.SubscriptionViewModel

/** Completes an app link for home: a link about "the line" gets the primary line's id when it names none. */
class DeepLinkResolver(private val subscriptions: SubscriptionViewModel) {
    suspend fun resolve(uri: Uri): Uri? {
        if (uri.getQueryParameter("subscriptionId") != null) return uri
        val line = subscriptions.current?.primarySubscription() ?: return uri
        return uri.buildUpon().appendQueryParameter("subscriptionId", line.id).build()
    }
}
