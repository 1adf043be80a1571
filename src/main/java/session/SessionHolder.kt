package session

/** Whether a user is signed in, and who. */
interface SessionHolder {
    fun hasSession(): Boolean

    /**
     * The signed-in user's id. Check hasSession() first.
     */
    fun userId(): String
}
