/*
 * Shows a received text message: it binds through TextMessageViewHolder with the reply bubble
 * layout, then sets the text color to the context's reply bubble color.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.ViewGroup
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ChatAdapterItem
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.utils.getChatBubbleReplyTextColor

internal class ReceivedTextMessageViewHolder(
    adapter: ChatMessagesAdapter,
    container: ViewGroup
) : TextMessageViewHolder(
    adapter,
    container,
    R.layout.asapp_list_item_chat_message_reply
) {
    override fun bindData(item: ChatAdapterItem, position: Int) {
        super.bindData(item, position)
        // Set after the base bind, so this color is the one applied last.
        messageTextView.setTextColor(context.getChatBubbleReplyTextColor())
    }
}
