package homescreen

import android.os.Bundle

/** A destination of home to open once home is resumed. */
data class PendingNavigation(val actionId: Int, val args: Bundle?)
