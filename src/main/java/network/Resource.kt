package network

/** A search's answer: [Success] with the server's data, or [Error]. */
sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()

    class Error(val message: String?) : Resource<Nothing>()

    /** Asked for, no answer yet. */
    object Loading : Resource<Nothing>()
}
