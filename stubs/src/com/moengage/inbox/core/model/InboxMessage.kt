// Stand-in for MoEngage Inbox's message model (MoEngage is not served by the registry).
package com.moengage.inbox.core.model

/** A message of the inbox: its texts, when it arrived (ms), its image and link, and whether it was opened. */
data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val textContent: TextContent = TextContent("", "", ""),
    val receivedTime: Long = 0,
    val imageUrl: String? = null,
    val deepLink: String? = null,
    val isClicked: Boolean = false,
)

data class TextContent(val title: String, val message: String, val summary: String)
