/*
 * Keeps the MoEngage inbox in two forms that are refreshed together: a LiveData of the raw
 * messages and a replaying flow of NotificationHistoryItem copies. Construction, marking a message
 * clicked and deleting one all fetch the whole list again through refresh, so both forms stay in
 * step.
 */
package inbox

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.core.model.NotificationHistoryItem
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import kotlinx.coroutines.flow.MutableSharedFlow

/** The MoEngage inbox's messages, newest first ([notifications]), and the same as notification history items. */
class NotificationsViewModel(private val application: Application) : ViewModel() {
    private val inbox = MoEInboxHelper.getInstance()
    private val messages = MutableLiveData<List<InboxMessage>>()
    val notifications: LiveData<List<InboxMessage>> = messages
    /**
     * With replay = 1, a collector that starts later gets the last list at once.
     */
    val notificationHistory = MutableSharedFlow<List<NotificationHistoryItem>>(replay = 1)

    init {
        refresh(application)
    }

    fun refresh(context: Context) {
        val list = inbox.fetchAllMessages(context)
        messages.value = list
        notificationHistory.tryEmit(
            list.map {
                // receivedTime is divided by 1000 before it is stored, and the seventh field is
                // always null.
                NotificationHistoryItem(
                    it.id.toString(), it.textContent.title, it.textContent.message, it.textContent.summary,
                    it.imageUrl, it.deepLink, null, it.receivedTime / 1000,
                )
            },
        )
    }

    /** Marks [message] read. */
    fun upsertInboxMessage(message: InboxMessage) {
        inbox.trackMessageClicked(application, message)
        refresh(application)
    }

    fun deleteNotification(message: InboxMessage) {
        inbox.deleteMessage(application, message)
        refresh(application)
    }
}
