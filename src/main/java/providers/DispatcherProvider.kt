package providers

/** How a screen's header looks: a back button, the logo. */
class HeaderStyle(val showBack: Boolean, val showLogo: Boolean)

/** The header style of the screens. */
object DispatcherProvider {
    private val back = HeaderStyle(showBack = true, showLogo = false)

    fun current(): HeaderStyle = back
}
