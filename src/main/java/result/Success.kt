package result

/** A step of signing in that worked, with its [data]. */
class Success<out T>(val data: T, val passwordReset: Boolean = false) : LoginResult<T>()
