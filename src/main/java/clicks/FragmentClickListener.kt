package clicks

import android.view.View
import androidx.fragment.app.Fragment
import navigation.FragmentNavigator

/** The buttons of the screens, by [kind], with the [value] they act on: 9 a notification's link, opened. */
class FragmentClickListener(private val kind: Int, private val fragment: Fragment, private val value: String) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            9 -> FragmentNavigator.openUrl(fragment.requireActivity(), value)
        }
    }
}
