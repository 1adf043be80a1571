package commsprefs

import adapters.LanguageAdapter
import viewmodel.CommsPrefsViewModel

/** Shows the language choices in the language step's list. */
class LanguageAdapterBinder(private val adapter: LanguageAdapter, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (List<CommsPrefsViewModel.Option>) -> Unit {
    override fun invoke(options: List<CommsPrefsViewModel.Option>) = adapter.submit(options)
}
