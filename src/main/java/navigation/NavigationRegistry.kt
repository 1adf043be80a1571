package navigation

/** Holds the destinations the running version of the app registered for its shared screens. */
object NavigationRegistry {
    private var destinations: Any? = null

    fun register(destinations: Any) {
        this.destinations = destinations
    }

    fun get(): Any = checkNotNull(destinations) { "No destinations registered" }
}
