package repository

import session.SessionStore

/** The signed-in session's access token (the leaderboard sends it with the avatars' requests). */
class TokenRepository(private val sessionStore: SessionStore) {
    suspend fun getToken(): String? = sessionStore.token
}
