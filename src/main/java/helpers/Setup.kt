package helpers

import android.content.Context
import x7.DateFormats

/** Sets up what a legacy account screen reads when it opens: the device's date format. */
fun setup(context: Context) = DateFormats.initialize(context)
