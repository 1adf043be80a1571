package base

/** Base of the legacy tabbed home, the host of the perks screens: the bottom tab shown, the bottom bar shown or hidden. The legacy home stays out. */
abstract class BoostBaseActivity : BaseActivity() {
    /**
     * Selects the bottom tab at this index.
     */
    abstract fun setSelectedTab(index: Int)

    /**
     * Takes a View visibility constant for the bottom bar.
     */
    abstract fun setNavVisibility(visibility: Int)
}
