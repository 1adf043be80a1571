/*
 * Adapts a Resource state handler to a LiveData Observer, forwarding each emitted value to the
 * handler.
 */
package com.albebex.wireless.ui.screens.perkssearch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import network.Resource

class PerksSearchObserverWrapper(private val stateHandler: PerksSearchStateHandler) : Observer<Resource<*>>, FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = stateHandler

	/**
	 * Equality and hashCode both follow the wrapped handler, so two wrappers around the same
	 * handler match as one observer.
	 */
	override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && stateHandler == other.getFunctionDelegate()

	override fun hashCode() = stateHandler.hashCode()

	override fun onChanged(value: Resource<*>) {
		stateHandler(value)
	}
}
