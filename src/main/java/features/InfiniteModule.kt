package features

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import links.DynamicLinkResolver
import org.koin.dsl.module

/** The Boost Infinite version's parts the program runs: the dynamic links its worker resolves. */
object InfiniteModule {
    val module = module {
        single { DynamicLinkResolver(FirebaseDynamicLinks.getInstance()) }
    }
}
