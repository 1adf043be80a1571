// Stand-in for MoEngage Inbox's message model (MoEngage is not served by the registry).
package com.moengage.inbox.core.model

data class InboxMessage(val id: Long, val campaignId: String)
