package extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** Passes a screen's UI events to [observer] while [owner] is started. */
fun <T> Flow<T>.observeEvents(owner: LifecycleOwner, observer: (T) -> Unit) = observe(owner, observer)
