package V4

import D5.HeaderAction

/** The actions a Boost Infinite header offers. */
object HeaderActions {
    /** The header's one action icon (the bill's PDF). */
    @JvmStatic
    fun primary(): Any = HeaderAction(com.albebex.wireless.app_infinite.R.id.header_primary_action)
}
