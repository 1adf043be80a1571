package V5

/** The Boost Infinite bill screen as analytics names it. */
object Screen {
    val MyBill: tracking.Screen = tracking.ScreenName.MyBill
}
