package session

import com.albebex.wireless.model.Token

/** The signed-in user's session: the tokens the server issued and who they belong to. */
interface SessionStore {
    val token: String?

    val refreshToken: String?

    fun saveToken(token: Token)

    fun saveUserId(userId: String)

    /** The signed-in account's id, empty when nobody is signed in. */
    fun getUserId(): String

    /** A random id of this install, kept across sessions. */
    fun getGuid(): String

    fun clear()
}
