package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Gives [mediator] the first value that one of [sources] has, in their order. */
class MediatorUpdater(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val mediator: MediatorLiveData<Any?>,
    private val sources: Array<out LiveData<*>>,
) {
    fun update() {
        mediator.value = sources.firstNotNullOfOrNull { it.value }
    }
}
