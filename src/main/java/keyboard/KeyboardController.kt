package keyboard

import android.view.View

/** The soft keyboard of a window, shown and hidden through its decor [view]. */
class KeyboardController(val view: View)
