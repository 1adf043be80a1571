package resource

/** Data read from the server as a Compose screen shows it: still [Loading], or its [Data]. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    class Data<out T>(val data: T) : Resource<T>()
}
