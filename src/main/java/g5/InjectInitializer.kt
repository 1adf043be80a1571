package g5

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin

/** Koin's lazy `inject()` of the Boost Infinite bill: [kind] 10 the analytics, 11 the account, 12 the remote-config flags. */
class InjectInitializer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    /**
     * Unchecked: T must match the class kind picks, or the caller fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = fragment.getKoin().get<Any>(
        when (kind) {
            10 -> M4.AnalyticsManager::class
            11 -> I6.AccountRepository::class
            else -> M4.FeatureFlags::class
        }
    ) as T
}
