// Stand-in for the ASAPP chat SDK (not served by any registry): the SDK's entry point, with the one call the app makes.
package com.dradalin.chatsdk

/** The chat SDK; there is no chat service here, so a conversation's status is never fetched. */
class ASAPP private constructor() {
    fun fetchConversationStatus() {}

    companion object {
        val instance = ASAPP()
    }
}
