// Stand-in for the ASAPP chat SDK (not served by any registry): a stored channel of the chat and its DAO.
package com.dradalin.chatsdk.persistence

/** A channel the chat offers (table `Channel`). */
data class Channel(val name: String?, val title: String?, val label: String?, val subtitle: String?, val id: Long) {
    interface ChannelDao {
        suspend fun insert(channel: Channel)
        suspend fun deleteAll()
        suspend fun all(): List<Channel>
    }
}
