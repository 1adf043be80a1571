/*
 * Adapts a plain Kotlin function into a lifecycle Observer, passing each delivered value to that
 * function.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper<T>(val function: (T) -> Any?) : Observer<T>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so two
     * wrappers of the same function match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes by the function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    /**
     * The function's return value is discarded.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
