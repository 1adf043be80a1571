package L0

/** The home screen's bottom tabs: menu item id to the screen it shows, in display order. */
data class w_2(val tabs: Map<Int, L_2>)
