package account

import session.SessionStore

/** Who is signed in, for the legacy leaderboard settings. */
class IdentityViewModel(private val store: SessionStore) {
    suspend fun fetchUserId(): String = store.getUserId()
}
