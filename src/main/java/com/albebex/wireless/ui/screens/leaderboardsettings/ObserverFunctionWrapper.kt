package com.albebex.wireless.ui.screens.leaderboardsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
