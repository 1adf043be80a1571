// Stand-in for MoEngage Inbox (MoEngage is not served by the registry): keeps the messages delivered to this device
// (this app's process, its Application), with their read (clicked) and deleted state.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.inbox.core.model.InboxMessage
import java.util.WeakHashMap

class MoEInboxHelper private constructor() {
    private val inboxes = WeakHashMap<Context, MutableList<InboxMessage>>()

    private fun inbox(context: Context) = inboxes.getOrPut(context.applicationContext) { mutableListOf() }

    /** Keeps [message] as a push delivering it would. */
    @Synchronized
    fun deliver(context: Context, message: InboxMessage) {
        inbox(context).removeAll { it.id == message.id }
        inbox(context) += message
    }

    /** The messages not deleted, newest first. */
    @Synchronized
    fun fetchAllMessages(context: Context): List<InboxMessage> = inbox(context).sortedByDescending { it.receivedTime }

    @Synchronized
    fun trackMessageClicked(context: Context, message: InboxMessage) {
        inbox(context).replaceAll { if (it.id == message.id) it.copy(isClicked = true) else it }
    }

    @Synchronized
    fun deleteMessage(context: Context, message: InboxMessage) {
        inbox(context).removeAll { it.id == message.id }
    }

    companion object {
        private val instance = MoEInboxHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
