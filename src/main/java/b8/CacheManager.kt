package b8

import storage.UserSession

/** What the legacy classes read of the signed-in user. */
class CacheManager(private val session: UserSession) {
    /** The signed-in account's id; empty when signed out. */
    fun userId(): String = session.accountId().orEmpty()
}
