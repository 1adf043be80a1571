// Stand-in for the ASAPP chat SDK (not served by any registry): the chat's message list.
package com.dradalin.chatsdk.chatmessages

/** The chat's list of messages (the view holders' adapter). */
open class ChatMessagesAdapter

/** One row of the chat's list of messages. */
open class ChatAdapterItem
