package s9

/** What the deal search loaded: its [Success] value, or [Failure]. */
sealed class SearchState<out T> {
    class Success<out T>(val value: T) : SearchState<T>()

    object Failure : SearchState<Nothing>()
}
