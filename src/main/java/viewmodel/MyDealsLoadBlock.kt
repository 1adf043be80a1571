package viewmodel

import kotlinx.coroutines.CoroutineScope

/** The my deals screen's first load: how many deals the account saved. */
class MyDealsLoadBlock(private val viewModel: MyDealsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSavedAmount()
}
