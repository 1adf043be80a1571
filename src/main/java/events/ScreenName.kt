package events

import tracking.Screen

/** The Boost Infinite phone page as analytics names it. */
object ScreenName {
    object MyDevice : Screen("my_device")
}
