package services

import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.model.NotificationSource
import java.util.concurrent.CopyOnWriteArrayList

/** The notifications the signed-in user received on this device, oldest first, with where each came from. */
class HistoryStore {
    val notifications: MutableList<Pair<NotificationHistoryDO, NotificationSource>> = CopyOnWriteArrayList()

    fun record(notification: NotificationHistoryDO, source: NotificationSource) {
        notifications += notification to source
    }
}
