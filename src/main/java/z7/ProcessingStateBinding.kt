package z7

import android.widget.RelativeLayout

/** The spin screen's processing overlay. */
class ProcessingStateBinding(val root: RelativeLayout, @Suppress("UNUSED_PARAMETER") kind: Int)
