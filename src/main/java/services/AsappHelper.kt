package services

/** The legacy home's ASAPP chat: the chat SDK here is a stand-in that holds no conversation, so there is no status to fetch. */
class AsappHelper {
    fun fetchConversationStatus() = Unit
}
