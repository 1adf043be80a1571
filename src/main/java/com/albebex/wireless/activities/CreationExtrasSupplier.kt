/*
 * Yields view-model creation extras from the optional supplier, falling back to the activity
 * defaults when that supplier is missing or returns null.
 */
package com.albebex.wireless.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasSupplier: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasSupplier?.invoke() ?: activity.defaultViewModelCreationExtras
}
