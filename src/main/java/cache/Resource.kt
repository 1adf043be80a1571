package cache

/** A screen's data as it loads: [Loading] (with what is stored, if any), [Success], or [Error] (the server failed). */
sealed class Resource<out T>(val data: T?) {
    class Loading<out T>(data: T?) : Resource<T>(data)
    class Success<out T>(data: T) : Resource<T>(data)
    class Error<out T>(data: T?) : Resource<T>(data)
}
