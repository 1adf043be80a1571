package base

/** App-wide state the legacy screens read: whether a screen shows its close icon under the top bar. */
object AppState {
    var showCloseIcon: Boolean = false
}
