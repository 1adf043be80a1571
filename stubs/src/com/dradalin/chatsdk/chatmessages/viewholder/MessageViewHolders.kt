// Stand-in for the ASAPP chat SDK (not served by any registry): the base view holders of the chat's messages.
package com.dradalin.chatsdk.chatmessages.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.repository.UserManager

/** A row of the chat inflated from [layoutRes] into [container]. */
abstract class MessageViewHolder(val adapter: ChatMessagesAdapter, container: ViewGroup, layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(layoutRes, container, false)) {
    val context: Context get() = itemView.context

    open fun bindData(item: ChatAdapterItem, position: Int) {}
}

/** A text message: its text view is the row's view of id message_text. */
abstract class TextMessageViewHolder(adapter: ChatMessagesAdapter, container: ViewGroup, layoutRes: Int) :
    MessageViewHolder(adapter, container, layoutRes) {
    val messageTextView: TextView = itemView.findViewById(com.dradalin.chatsdk.R.id.message_text)
}

/** An image message, shown for the signed-in [userManager]'s chat. */
abstract class ImageMessageViewHolder(adapter: ChatMessagesAdapter, container: ViewGroup, layoutRes: Int, val userManager: UserManager) :
    MessageViewHolder(adapter, container, layoutRes)
