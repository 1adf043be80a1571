/*
 * Adapts a Kotlin function into a LiveData Observer, passing each changed value to the function
 * and exposing that function as its delegate.
 */
package com.albebex.wireless.ui.screens.dealdetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate;
     * hashCode likewise depends on the function alone, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*>) {
            if (other is FunctionAdapter) function == (other as FunctionAdapter).getFunctionDelegate() else false
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
