package result

/** The outcome of one step of signing in: [Success] or [Error]. */
sealed class LoginResult<out T> {

    /** A failed step: the HTTP [code] when the server answered, and where sign-in stopped ([destination]). */
    class Error(val code: Int? = null, val destination: Any? = null) : LoginResult<Nothing>()
}
