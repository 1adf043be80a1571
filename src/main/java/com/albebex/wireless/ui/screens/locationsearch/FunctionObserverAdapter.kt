/*
 * Wraps a SearchResultHandler as a LiveData Observer and forwards each changed value to it; equals
 * and hashCode depend only on the wrapped handler, so two adapters around the same handler compare
 * as one observer.
 */
package com.albebex.wireless.ui.screens.locationsearch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: SearchResultHandler) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val otherObserver = other as? Observer<*> ?: return false
        val otherFun = otherObserver as? FunctionAdapter ?: return false
        return function == otherFun.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
