// Stand-in for the ASAPP chat SDK (not served by any registry): a failed request of the chat.
package com.dradalin.chatsdk.repository.event

/** A request of the chat that failed. */
class ApiRequestErrorChatRepositoryEvent
