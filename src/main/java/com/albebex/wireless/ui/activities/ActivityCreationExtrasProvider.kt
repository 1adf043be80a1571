/*
 * Supplies CreationExtras for view-model creation as a zero-argument function, using an optional
 * caller-given producer before falling back to the activity.
 */
package com.albebex.wireless.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    // Uses the producer's extras when present, otherwise the activity's defaults.
    override fun invoke(): CreationExtras {
        // The producer's return type is non-null, so the activity's defaults are used only when no
        // producer was given.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
