package viewmodels

import activation.ActivationBaseFragment

/** An R8-merged view-model lazy of a screen ([owner] gives its owner), by [kind]: 24 the Amazon personal details', the activation's. */
class ViewModelLazyInitializer(private val kind: Int, private val fragment: ActivationBaseFragment<*>, private val owner: () -> Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> (owner() as ActivationBaseFragment<*>).activationViewModel()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
