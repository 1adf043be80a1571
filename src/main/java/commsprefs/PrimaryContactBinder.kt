package commsprefs

import adapters.PrimaryContactAdapter
import viewmodel.CommsPrefsViewModel

/** Shows the account's lines in the primary-contact step's list. */
class PrimaryContactBinder(private val adapter: PrimaryContactAdapter, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (List<CommsPrefsViewModel.Option>) -> Unit {
    override fun invoke(options: List<CommsPrefsViewModel.Option>) = adapter.submit(options)
}
