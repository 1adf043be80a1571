package ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Date

/** The scope of the fragment's view: its work stops when the view is destroyed. */
fun Fragment.viewScope() = viewLifecycleOwner.lifecycleScope

/** The date the server wrote in this string, null when it isn't one. */
fun String.date(): Date? = util.DateParser.parse(this)
