package F3

import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of a screen's progress bar (its [root] is the [indicator]; [kind] as the callers pass it). */
class ProgressIndicatorBinding(val root: LinearProgressIndicator, val indicator: LinearProgressIndicator, val kind: Int)
