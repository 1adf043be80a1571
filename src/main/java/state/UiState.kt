package state

/** A server call's outcome as a screen shows it. */
sealed class UiState<out T> {
    class Success<out T>(val data: T) : UiState<T>()

    class Error(val code: Int?) : UiState<Nothing>()
}
