/*
 * Sent image messages reuse ImageMessageViewHolder unchanged, passing only the image layout and
 * the UserManager, so all binding behavior comes from the base class.
 */
package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.ViewGroup
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.repository.UserManager

internal class SentImageMessageViewHolder(
    adapter: ChatMessagesAdapter,
    container: ViewGroup,
    userManager: UserManager
) : ImageMessageViewHolder(
    adapter,
    container,
    R.layout.asapp_list_item_chat_message_image,
    userManager
)
