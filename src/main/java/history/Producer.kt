package history

import androidx.fragment.app.Fragment

/** The owner of a screen's view model, by [kind]: 0 the activity (shared with the other screens), 1 the screen itself. */
class Producer(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) fragment.requireActivity() else fragment
}
