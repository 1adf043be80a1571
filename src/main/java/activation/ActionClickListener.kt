package activation

import amazon.AmazonWelcomeState
import android.view.View
import com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon.AmazonWelcomeFragment

/** An R8-merged click listener of an activation screen, by [kind]: 7 the Amazon welcome's continue. */
class ActionClickListener(private val fragment: ActivationBaseFragment<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 7) {
            (fragment as AmazonWelcomeFragment).activationViewModel().amazonWelcomeState.value = AmazonWelcomeState.PERSONAL_DETAILS
        }
    }
}
