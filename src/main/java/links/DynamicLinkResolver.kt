package links

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await

/** Resolves a dynamic link into the app link it carries, and keeps the last one resolved as the link to open. */
class DynamicLinkResolver(private val dynamicLinks: FirebaseDynamicLinks) {
    var deepLink: Uri? = null
        private set

    suspend fun resolveDeepLink(uri: Uri): Uri? {
        val link = dynamicLinks.getDynamicLink(uri).await()?.link ?: return null
        deepLink = link
        return link
    }
}
