package tasks

import com.google.android.gms.tasks.OnSuccessListener

/** Passes a task's result to [callback]. */
class TaskSuccessListener<T>(private val callback: (T) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = callback(result)
}
