package bindings

import com.google.android.material.progressindicator.LinearProgressIndicator

/** The binding of an included progress bar; [variant] is the merged binding's tag. */
class ProgressIndicatorBinding(val root: LinearProgressIndicator, val variant: Int)
