/*
 * Function object that asks Koin, via the given component, for a DealRepository on each
 * invocation.
 */
package com.albebex.wireless.ui.screens.viewvoucher

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import core.DealRepository

class KoinLookupTwo(val componentCallbacks: ComponentCallbacks) : () -> DealRepository {
    override fun invoke(): DealRepository = componentCallbacks.get<DealRepository>()
}
