package com.albebex.wireless

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callback.ObserverCallback
import observable.ObserverRegistry

class BaseRepositoryGetFromDbAndNetworkObserveClosure2x1<T>(
    val observerRegistry: ObserverRegistry<T>,
    key: Observer<*>,
    val lifecycleOwner: LifecycleOwner,
    val callback: ObserverCallback<T>
) : LifecycleEventObserver {
    init {
        // Registers this wrapper under the observer it was created for
        observerRegistry.observers[key] = this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Observation starts once the owner reaches ON_START
        if (event == Lifecycle.Event.ON_START) observerRegistry.observe(callback)
    }
}
