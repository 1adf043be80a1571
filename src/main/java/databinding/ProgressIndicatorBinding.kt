package databinding

import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of a screen's progress bar ([kind] as the callers pass it). */
class ProgressIndicatorBinding(val root: LinearProgressIndicator, @Suppress("UNUSED_PARAMETER") kind: Int)
