package ae

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope that a legacy screen's lookups resolve in. */
@OptIn(KoinInternalApi::class)
object KoinContext {

    @JvmStatic
    fun getScope(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()
}
