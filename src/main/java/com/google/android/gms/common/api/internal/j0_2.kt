package com.google.android.gms.common.api.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** R8-merged lifecycle helpers of the app_boostone screens: `P0` observes a LiveData while [owner] lives. */
object j0_2 {
    @JvmStatic
    fun <T> P0(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = data.observe(owner) { observer(it) }
}
