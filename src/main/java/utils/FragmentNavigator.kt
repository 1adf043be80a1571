package utils

import android.os.Bundle

/** Where a screen leads: a destination or action of its graph, with the arguments. */
class FragmentNavigator(val destinationId: Int, val args: Bundle? = null)
