package utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Window insets of the home screen (a screen drawn edge to edge). */
object DateParser {
    /** A card's expiry as the add-card form builds it: "MM/yyyy". */
    val expiryFormat: java.text.DateFormat = java.text.SimpleDateFormat("MM/yyyy", java.util.Locale.US).apply { isLenient = false }

    fun parse(format: java.text.DateFormat, value: String?): java.util.Date? = util.DateParser.parse(format, value)

    /** A form screen's root: clear of the navigation bar. */
    fun setupRootView(view: View) = applyWindowInsets(view)

    /** Keeps the content clear of the navigation bar. */
    fun applyWindowInsets(view: View) = ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
    }

    /** Keeps a screen's [root] clear of the status and navigation bars. */
    fun configure(root: View) = ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(top = bars.top, bottom = bars.bottom)
        insets
    }

    /** Keeps the view clear of the status bar. */
    fun applyTopInsets(view: View) = ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        insets
    }
}
