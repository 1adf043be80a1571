package clicks

import android.view.View
import androidx.fragment.app.Fragment

/** The buttons of the shipment screens, by [kind]: 2 (the empty list's button) goes back. */
class ClickHandler(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
