package common

import android.view.View
import utils.DateParser

/** Keeps the screen's content clear of the navigation bar (the screen is drawn edge to edge). */
fun View.setupEdgeToEdge() {
    DateParser.applyWindowInsets(this)
}
