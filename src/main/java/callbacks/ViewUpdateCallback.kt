package callbacks

import amazon.AmazonWelcomeState
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon.AmazonWelcomeFragment

/**
 * An R8-merged collector of a screen's state ([binding] its views, [fragment] the screen), by [kind]: 12 the Amazon
 * welcome's step; once continued, it opens the personal details (and the welcome is shown again on the way back).
 */
class ViewUpdateCallback(private val kind: Int, private val binding: Any, private val fragment: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 12 && value == AmazonWelcomeState.PERSONAL_DETAILS) {
            val welcome = fragment as AmazonWelcomeFragment
            welcome.activationViewModel().amazonWelcomeState.value = AmazonWelcomeState.WELCOME
            welcome.navigate(R.id.amazonPersonalDetailsFragment)
        }
    }
}
