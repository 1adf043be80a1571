package X5

import com.albebex.wireless.boostone.ui.dialogs.WatchTabletLinePriceChangedDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** WatchTabletLinePriceChangedDialog's collector of its handler's events; no file names any, so it collects none. */
class WatchLinePriceCollector(private val dialog: WatchTabletLinePriceChangedDialog, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
