/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hashing
 * follow the wrapped function.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        var isEqual = false
        // Any other observer that also exposes a function delegate counts as equal when the two
        // delegates are equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            isEqual = function == other.getFunctionDelegate()
        }
        return isEqual
    }

    override fun hashCode(): Int = function.hashCode()
}
