package D5

/** An action of a Boost Infinite screen's header, by [id]. */
class HeaderAction(val id: Int)
