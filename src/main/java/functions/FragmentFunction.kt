package functions

import activation.ActivationBaseFragment
import androidx.fragment.app.Fragment

/** An R8-merged lazy of a screen ([fragment]), by [kind]: 27 the Amazon welcome's view model, the activation's. */
class FragmentFunction(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        27 -> (fragment as ActivationBaseFragment<*>).activationViewModel()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
